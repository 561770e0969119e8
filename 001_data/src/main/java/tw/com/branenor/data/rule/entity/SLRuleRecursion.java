/*
 * Declares a link between a left rule and a right rule, recording each one both by ID and by code.
 */
package tw.com.branenor.data.rule.entity;

import java.io.Serializable;

import tw.com.branenor.data.entity.Entity;

public interface SLRuleRecursion<ID extends Serializable> extends Entity<ID> {

  ID getLeftRuleId();

  void setLeftRuleId(ID leftRuleId);

  ID getRightRuleId();

  void setRightRuleId(ID rightRuleId);

  String getLeftRuleCode();

  void setLeftRuleCode(String leftRuleCode);

  String getRightRuleCode();

  void setRightRuleCode(String rightRuleCode);

}
