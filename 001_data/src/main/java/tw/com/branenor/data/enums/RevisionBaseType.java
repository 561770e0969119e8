package tw.com.branenor.data.enums;

/**
 * 當 record 有變動時, 記錄這筆資料是屬於那一個種類
 *
 */
public enum RevisionBaseType {
  /**
   * Only these two kinds exist. Reordering the constants changes their ordinal values.
   */
  TABLE, FUNCTION;
}
