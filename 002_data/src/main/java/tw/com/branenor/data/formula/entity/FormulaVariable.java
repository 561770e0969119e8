/*
 * JPA entity for the FORMULA_VARIABLE table. A row carries a variable type, five free text slots
 * of up to 200 characters, a cacheable flag, a revision and a status, together with the inherited
 * code and id. It declares a sequence generator over SEQ_FORMULA_VARIABLE. VersionControl uses the
 * code as control key and the id as control value, and afterDataStored stores the given revision.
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
import tw.com.branenor.commons.enums.VariableType;
import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;
import tw.com.branenor.data.revision.VersionControl;

@Entity
@Table(name = "FORMULA_VARIABLE")
@SequenceGenerator(name = "sequenceFormulaVariable", sequenceName = "SEQ_FORMULA_VARIABLE")
public class FormulaVariable extends GenericCodeEntity<String> implements SLFormulaVariable<String>, VersionControl, PK<String> {

  @Column(name = "VARIABLE_TYPE", length = 20)
  private VariableType variableType;

  @Column(name = "CONTENT1", length = 200)
  private String content1;

  @Column(name = "CONTENT2", length = 200)
  private String content2;

  @Column(name = "CONTENT3", length = 200)
  private String content3;

  @Column(name = "CONTENT4", length = 200)
  private String content4;

  @Column(name = "CONTENT5", length = 200)
  private String content5;

  /**
   * A primitive, so it starts as false and cannot hold null.
   */
  @Column(name = "CACHEABLE")
  private boolean cacheable;

  @Column(name = "REVISION", length = 50)
  private String revision;

  /**
   * Stored by constant name because of EnumType.STRING; new objects start ACTIVE.
   */
  @Enumerated(EnumType.STRING)
  @Column(name = "STATUS")
  private Status status = Status.ACTIVE;

  public VariableType getVariableType() {
    return variableType;
  }

  public void setVariableType(VariableType variableType) {
    this.variableType = variableType;
  }

  /**
   * Returns ACTIVE when the field is null, so a NULL STATUS column reads as active.
   */
  public Status getStatus() {
    return Optional.ofNullable(status).orElse(Status.ACTIVE);
  }

  public String getContent1() {
    return content1;
  }

  public void setContent1(String content1) {
    this.content1 = content1;
  }

  public String getContent2() {
    return content2;
  }

  public void setContent2(String content2) {
    this.content2 = content2;
  }

  public String getContent3() {
    return content3;
  }

  public void setContent3(String content3) {
    this.content3 = content3;
  }

  public String getContent4() {
    return content4;
  }

  public void setContent4(String content4) {
    this.content4 = content4;
  }

  public String getContent5() {
    return content5;
  }

  public void setContent5(String content5) {
    this.content5 = content5;
  }

  public boolean isCacheable() {
    return cacheable;
  }

  public void setCacheable(boolean cacheable) {
    this.cacheable = cacheable;
  }

  public String getControlKey() {
    return this.getCode();
  }

  public Object getControlValue() {
    return this.getId();
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }

  public String getRevision() {
    return revision;
  }

  public void afterDataStored(String revision) {
    this.revision = revision;
  }
}
