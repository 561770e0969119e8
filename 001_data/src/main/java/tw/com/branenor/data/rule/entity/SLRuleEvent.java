/*
 * Declares an event attached to a rule condition through that condition's ID, carrying an event
 * code, an "other" string and three positional string arguments.
 */
package tw.com.branenor.data.rule.entity;

import java.io.Serializable;

import tw.com.branenor.data.entity.Entity;

public interface SLRuleEvent<ID extends Serializable> extends Entity<ID> {

  ID getRuleConditionId();

  void setRuleConditionId(ID ruleConditionId);

  String getEventCode();

  void setEventCode(String eventCode);

  String getOther();

  void setOther(String other);

  String getArgs1();

  void setArgs1(String args1);

  String getArgs2();

  void setArgs2(String args2);

  String getArgs3();

  void setArgs3(String args3);

}
