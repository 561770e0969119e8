/*
 * A two-valued status, ACTIVE or INACTIVE, with no behavior of its own.
 */
package tw.com.branenor.commons.enums;

public enum Status {
  ACTIVE, INACTIVE
}
