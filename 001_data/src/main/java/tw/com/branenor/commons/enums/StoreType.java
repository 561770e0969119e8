package tw.com.branenor.commons.enums;

/**
 * Where a rule repository keeps its generated content.
 */
public enum StoreType {
  FILE, TEXT
}
