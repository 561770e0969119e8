/*
 * JPA entity for the FORMULA_EXPR_STACK table, holding a string of expression codes, a
 * description, a revision and a status alongside the inherited code and id. It declares a sequence
 * generator over SEQ_FORMULA_EXPR_STACK. As with the other formula entities, VersionControl uses
 * the code as key, the id as value, and afterDataStored to record the revision.
 */
package tw.com.branenor.data.formula.entity;

import java.util.Optional;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.commons.enums.Status;
import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;
import tw.com.branenor.data.revision.VersionControl;

@Entity
@Table(name = "FORMULA_EXPR_STACK")
@SequenceGenerator(name = "sequenceFormulaExprStack", sequenceName = "SEQ_FORMULA_EXPR_STACK")
public class FormulaExprStack extends GenericCodeEntity<String> implements SLFormulaExprStack<String>, VersionControl, PK<String> {

  @Column(name = "EXPR_CODES")
  private String exprCodes;

  @Column(name = "DESCRIPTION")
  private String description;

  @Column(name = "REVISION")
  private String revision;

  @Enumerated(EnumType.STRING)
  @Column(name = "STATUS")
  private Status status = Status.ACTIVE;

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getControlKey() {
    return this.getCode();
  }

  public Object getControlValue() {
    return this.getId();
  }

  /**
   * Returns ACTIVE in place of a null status, so a NULL STATUS column reads as active.
   */
  public Status getStatus() {
    return Optional.ofNullable(status).orElse(Status.ACTIVE);
  }

  public String getRevision() {
    return this.revision;
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }

  public void afterDataStored(String revision) {
    this.revision = revision;
  }

  /**
   * This getter and its setter lock on the entity instance, while every other accessor takes no
   * lock; only exprCodes access is mutually excluded.
   */
  public synchronized String getExprCodes() {
    return exprCodes;
  }

  public synchronized void setExprCodes(String exprCodes) {
    this.exprCodes = exprCodes;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

}
