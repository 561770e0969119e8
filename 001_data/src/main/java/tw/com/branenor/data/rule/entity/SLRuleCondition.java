/*
 * Declares one condition of rule content, tied to its parent by ID, holding a typed condition
 * string, a then-do string and the rule events it carries.
 */
package tw.com.branenor.data.rule.entity;

import java.io.Serializable;
import java.util.List;

import tw.com.branenor.commons.enums.ConditionType;
import tw.com.branenor.data.entity.Entity;

public interface SLRuleCondition<ID extends Serializable> extends Entity<ID> {

  ID getRuleContentId();

  void setRuleContentId(ID ruleContentId);

  ConditionType getConditionType();

  void setConditionType(ConditionType conditionType);

  String getCondition();

  void setCondition(String condition);

  String getThenDo();

  void setThenDo(String thenDo);

  /**
   * The wildcard list lets implementations return lists of their own SLRuleEvent subtype with the
   * same ID.
   */
  List<? extends SLRuleEvent<ID>> getRuleEvents();

  void setRuleEvents(List<? extends SLRuleEvent<ID>> ruleEvents);

}
