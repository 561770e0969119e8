/*
 * Entity contract for a revision repository that extends CodeEntity with a free-text spec.
 */
package tw.com.branenor.data.revision.entity;

import java.io.Serializable;

import tw.com.branenor.data.entity.CodeEntity;

/**
 * 版本控制代号
 */
public interface SLRevisionRepository<ID extends Serializable> extends CodeEntity<ID> {

  /**
   * 此 Repository 的描述
   */
  void setSpec(String spec);

  String getSpec();
}
