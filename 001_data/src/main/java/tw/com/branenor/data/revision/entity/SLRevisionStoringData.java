/*
 * Entity contract for storingData rows, each tied to a repository and revision.
 */
package tw.com.branenor.data.revision.entity;

import java.io.Serializable;

import tw.com.branenor.data.entity.Entity;

/**
 * GIT Storing data, only for revisioned data.
 */
public interface SLRevisionStoringData<ID extends Serializable> extends Entity<ID> {

  /**
   * Interface fields are implicitly public static final, so implementations share this 2000 value.
   */
  static final int STORING_DATA_LENGTH = 2000;

  String getRepository();

  void setRepository(String repository);

  String getRevision();

  void setRevision(String revision);

  /**
   * data value
   */
  String getStoringData();

  void setStoringData(String storingData);

}
