package tw.com.branenor.commons.enums;

/**
 * Kind of a rule condition.
 */
public enum ConditionType {
  WHEN, OTHERWISE
}
