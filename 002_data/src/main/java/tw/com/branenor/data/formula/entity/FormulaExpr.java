/*
 * JPA entity for the FORMULA_EXPR table. Each row holds an expression text with its variable
 * codes, a step, a reduce strategy, and decimal scale and rounding settings, on top of the code
 * and id inherited from GenericCodeEntity. A sequence generator named sequenceFormulaExpr is
 * declared over SEQ_FORMULA_EXPR. Through VersionControl, the code serves as the control key, the
 * id as the control value, and afterDataStored records the revision it receives.
 */
package tw.com.branenor.data.formula.entity;

import java.math.RoundingMode;
import java.util.List;
import java.util.Optional;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import tw.com.branenor.commons.enums.Status;
import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;
import tw.com.branenor.data.revision.VersionControl;

@Entity
@Table(name = "FORMULA_EXPR")
@SequenceGenerator(name = "sequenceFormulaExpr", sequenceName = "SEQ_FORMULA_EXPR")
public class FormulaExpr extends GenericCodeEntity<String> implements SLFormulaExpr<String>, VersionControl, PK<String> {

  @Column(name = "EXPRESSION")
  private String expression;

  @Column(name = "VARIABLE_CODES")
  private String variableCodes;

  @Column(name = "STEP")
  private Integer step;

  @Column(name = "DESCRIPTION")
  private String description;

  /**
   * 化簡策略，預設為 1
   */
  @Column(name = "REDUCE_STRATEGY")
  private Integer reduceStrategy = 1;

  @Column(name = "REVISION")
  private String revision;

  /**
   * 精確的小數位
   */
  @Column(name = "SCALE")
  private Integer scale;

  @Column(name = "ROUNDING_MODE")
  private RoundingMode roundingMode;

  @Enumerated(EnumType.STRING)
  @Column(name = "STATUS")
  private Status status = Status.ACTIVE;

  @Transient
  @JoinColumn(name = "calcFormula")
  private List<FormulaExprStack> calcFormulas;

  /**
   * Falls back to ACTIVE when the field is null, for example when a row's STATUS column is NULL,
   * so callers never get null from this getter; setStatus(null) still stores null in the field.
   */
  public Status getStatus() {
    return Optional.ofNullable(status).orElse(Status.ACTIVE);
  }

  public String getExpression() {
    return expression;
  }

  public void setExpression(String expression) {
    this.expression = expression;
  }

  public String getVariableCodes() {
    return variableCodes;
  }

  public void setVariableCodes(String variableCodes) {
    this.variableCodes = variableCodes;
  }

  public Integer getStep() {
    return step;
  }

  public void setStep(Integer step) {
    this.step = step;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Integer getReduceStrategy() {
    return reduceStrategy;
  }

  public void setReduceStrategy(Integer reduceStrategy) {
    this.reduceStrategy = reduceStrategy;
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

  /**
   * VersionControl callback after a store; it has the same effect as setRevision with the revision
   * it is handed.
   */
  public void afterDataStored(String revision) {
    this.revision = revision;
  }

  public Integer getScale() {
    return scale;
  }

  public void setScale(Integer scale) {
    this.scale = scale;
  }

  public RoundingMode getRoundingMode() {
    return roundingMode;
  }

  public void setRoundingMode(RoundingMode roundingMode) {
    this.roundingMode = roundingMode;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

}
