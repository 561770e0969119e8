package tw.com.branenor.commons.enums;

/**
 * How the content of a factor source is read.
 */
public enum SourceType {
  TEXT, SQL
}
