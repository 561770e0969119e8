/*
 * Entity contract for a staging row keyed by repository and revision that carries one storingArea
 * string.
 */
package tw.com.branenor.data.revision.entity;

import java.io.Serializable;

import tw.com.branenor.data.entity.Entity;

/**
 * GIT 暫存, 并透过 repository 来区隔不同群组的 data
 */
public interface SLRevisionStagingArea<ID extends Serializable> extends Entity<ID> {

  String getRepository();

  void setRepository(String repository);

  String getRevision();

  void setRevision(String revision);

  String getStoringArea();

  void setStoringArea(String storingArea);

}
