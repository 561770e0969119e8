/*
 * Describes a formula expression record keyed by code. It holds the expression text, the codes of
 * the variables it uses, its step, a description, a reduce strategy, and a scale with a java.math
 * RoundingMode.
 */
package tw.com.branenor.data.formula.entity;

import java.io.Serializable;
import java.math.RoundingMode;

import tw.com.branenor.data.entity.CodeEntity;

/**
 * 表示公式算式表.
 */
public interface SLFormulaExpr<ID extends Serializable> extends CodeEntity<ID> {

  String getExpression();

  void setExpression(String expression);

  String getVariableCodes();

  void setVariableCodes(String variableCodes);

  Integer getStep();

  void setStep(Integer step);

  String getDescription();

  void setDescription(String description);

  Integer getReduceStrategy();

  void setReduceStrategy(Integer reduceStrategy);

  Integer getScale();

  void setScale(Integer scale);

  RoundingMode getRoundingMode();

  void setRoundingMode(RoundingMode roundingMode);
}
