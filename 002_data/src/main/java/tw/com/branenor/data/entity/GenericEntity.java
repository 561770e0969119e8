/*
 * A mapped superclass carrying the primary key and who created and last changed a row, and when.
 * Subclasses inherit these columns and a value-based equality over them.
 */
package tw.com.branenor.data.entity;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * Id and audit columns of every entity. The id comes from {@link IdentityGenerator} by the
 * strategy of the entity's package, and {@link EntityPersistenceCallbackListener} stamps the audit
 * fields on persist and update.
 */
@MappedSuperclass
@EntityListeners(EntityPersistenceCallbackListener.class)
public abstract class GenericEntity<ID extends Serializable> implements Entity<ID> {

  private static final long serialVersionUID = 1L;

  /**
   * The strategy names IdentityGenerator by class, so Hibernate uses it for the id of every
   * subclass; ID is the key type each subclass fixes.
   */
  @Id
  @GeneratedValue(generator = "identityGenerator")
  @GenericGenerator(name = "identityGenerator", strategy = "tw.com.branenor.data.entity.IdentityGenerator")
  @Column(name = "ID")
  private ID id;

  @Column(name = "CREATED_BY")
  private String createdBy;

  @Column(name = "CREATED_TIME")
  private LocalDateTime createdTime;

  @Column(name = "MODIFIED_BY")
  private String modifiedBy;

  @Column(name = "MODIFIED_TIME")
  private LocalDateTime modifiedTime;

  @Override
  public ID getId() {
    return id;
  }

  @Override
  public void setId(ID id) {
    this.id = id;
  }

  @Override
  public String getCreatedBy() {
    return createdBy;
  }

  @Override
  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  @Override
  public LocalDateTime getCreatedTime() {
    return createdTime;
  }

  @Override
  public void setCreatedTime(LocalDateTime createdTime) {
    this.createdTime = createdTime;
  }

  @Override
  public String getModifiedBy() {
    return modifiedBy;
  }

  @Override
  public void setModifiedBy(String modifiedBy) {
    this.modifiedBy = modifiedBy;
  }

  @Override
  public LocalDateTime getModifiedTime() {
    return modifiedTime;
  }

  @Override
  public void setModifiedTime(LocalDateTime modifiedTime) {
    this.modifiedTime = modifiedTime;
  }

  /**
   * Hashes the same five fields that equals compares, so equal entities hash alike; the value
   * changes once the id is assigned or audit fields are stamped.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, createdBy, createdTime, modifiedBy, modifiedTime);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    // Uses getClass instead of instanceof, so an entity never equals an instance of a subclass,
    // such as a runtime proxy.
    if (obj == null || getClass() != obj.getClass())
      return false;
    GenericEntity<?> other = (GenericEntity<?>) obj;
    // Fields declared in subclasses, such as code or message, play no part; equal id and audit
    // values are enough.
    return Objects.equals(id, other.id) && Objects.equals(createdBy, other.createdBy)
        && Objects.equals(createdTime, other.createdTime) && Objects.equals(modifiedBy, other.modifiedBy)
        && Objects.equals(modifiedTime, other.modifiedTime);
  }
}
