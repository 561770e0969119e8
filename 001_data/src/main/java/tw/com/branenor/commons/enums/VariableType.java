package tw.com.branenor.commons.enums;

/**
 * Kind of a formula variable.
 */
public enum VariableType {
  CONSTANT, FORMULA
}
