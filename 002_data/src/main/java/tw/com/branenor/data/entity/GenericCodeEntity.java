/*
 * Adds CODE and LOCAL_NAME columns to the id and audit columns from GenericEntity, with accessors
 * implementing CodeEntity.
 */
package tw.com.branenor.data.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * An entity found by its code, with a local name beside it.
 */
@MappedSuperclass
public abstract class GenericCodeEntity<ID extends Serializable> extends GenericEntity<ID> implements CodeEntity<ID> {

  private static final long serialVersionUID = 1L;

  @Column(name = "CODE")
  private String code;

  @Column(name = "LOCAL_NAME")
  private String localName;

  public GenericCodeEntity() {
  }

  /**
   * Sets only code and local name. The inherited equals and hashCode ignore both, so two entities
   * that differ only in these compare equal.
   */
  public GenericCodeEntity(String code, String localName) {
    this.code = code;
    this.localName = localName;
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public void setCode(String code) {
    this.code = code;
  }

  @Override
  public String getLocalName() {
    return localName;
  }

  @Override
  public void setLocalName(String localName) {
    this.localName = localName;
  }
}
