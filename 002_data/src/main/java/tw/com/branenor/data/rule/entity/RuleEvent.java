/*
 * A JPA entity for RULE_EVENT: an event code tied to one rule condition by its id, with free text
 * in OTHER and three short argument slots, plus the inherited id and audit columns.
 */
package tw.com.branenor.data.rule.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.entity.PK;

/**
 * RULE_CONDITION_ID is also the join column of RuleCondition.ruleEvents.
 */
@Entity
@Table(name = "RULE_EVENT")
@SequenceGenerator(
    name = "sequenceRuleEvent",
    sequenceName = "SEQ_RULE_EVENT"
)
public class RuleEvent extends GenericEntity<String> implements SLRuleEvent<String>, PK<String> {

  /**
   * Kept as a plain id rather than a mapped relation, so loading an event loads no condition; its
   * accessors come from the interface.
   */
  @Column(name = "RULE_CONDITION_ID")
  private String ruleConditionId;

  @Column(name = "EVENT_CODE", length = 50)
  private String eventCode;

  /**
   * Up to 4000 characters, far wider than the argument slots.
   */
  @Column(name = "OTHER", length = 4000)
  private String other;

  /**
   * ARGS1 to ARGS3 are fixed slots of at most 100 characters each; there is no column for a fourth
   * argument.
   */
  @Column(name = "ARGS1", length = 100)
  private String args1;

  @Column(name = "ARGS2", length = 100)
  private String args2;

  @Column(name = "ARGS3", length = 100)
  private String args3;

  @Override
  public String getRuleConditionId() {
    return ruleConditionId;
  }
  @Override
  public void setRuleConditionId(String ruleConditionId) {
    this.ruleConditionId = ruleConditionId;
  }
  public String getEventCode() {
    return eventCode;
  }
  public void setEventCode(String eventCode) {
    this.eventCode = eventCode;
  }
  public String getOther() {
    return other;
  }
  public void setOther(String other) {
    this.other = other;
  }
  public String getArgs1() {
    return args1;
  }
  public void setArgs1(String args1) {
    this.args1 = args1;
  }
  public String getArgs2() {
    return args2;
  }
  public void setArgs2(String args2) {
    this.args2 = args2;
  }
  public String getArgs3() {
    return args3;
  }
  public void setArgs3(String args3) {
    this.args3 = args3;
  }
}
