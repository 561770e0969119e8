/*
 * Persists a RULE_CONDITION row holding a condition type, a condition text and a then-do text, and
 * ties it to a rule content through the plain id column RULE_CONTENT_ID. Its rule events are a
 * one-to-many mapping whose foreign key RULE_CONDITION_ID lives in the RuleEvent entity's table.
 * The setter accepts any list typed by the SL interface but keeps it as a RuleEvent list.
 */
package tw.com.branenor.data.rule.entity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.commons.enums.ConditionType;
import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "RULE_CONDITION")
@SequenceGenerator(
    name = "sequenceRuleCondition",
    sequenceName = "SEQ_RULE_CONDITION"
)
public class RuleCondition extends GenericEntity<String> implements SLRuleCondition<String>, PK<String> {
  
  @Column(name = "RULE_CONTENT_ID")
  private String ruleContentId;
  
  /**
   * Stored by constant name rather than ordinal, so each ConditionType name must fit in 10
   * characters.
   */
  @Column(name = "CONDITION_TYPE", length = 10)
  @Enumerated(EnumType.STRING)
  private ConditionType conditionType;
  
  @Column(name = "CONDITION", length = 4000)
  private String condition;

  @Column(name = "THEN_DO", length = 4000)
  private String thenDo;
  
  @OneToMany
  @JoinColumn(name="RULE_CONDITION_ID")
  private List<RuleEvent> ruleEvents;
  
  @Override
  public String getRuleContentId() {
    return ruleContentId;
  }
  @Override
  public void setRuleContentId(String ruleContentId) {
    this.ruleContentId = ruleContentId;
  }
  public ConditionType getConditionType() {
    return conditionType;
  }
  public void setConditionType(ConditionType conditionType) {
    this.conditionType = conditionType;
  }
  public String getCondition() {
    return condition;
  }
  public void setCondition(String condition) {
    this.condition = condition;
  }
  public String getThenDo() {
    return thenDo;
  }
  public void setThenDo(String thenDo) {
    this.thenDo = thenDo;
  }
  public List<RuleEvent> getRuleEvents() {
    return ruleEvents;
  }
  
  /**
   * The unchecked cast keeps the caller's own list without copying it or checking its elements.
   * Every element must therefore be a RuleEvent, or callers of getRuleEvents get a
   * ClassCastException when they read one.
   */
  public void setRuleEvents(List<? extends SLRuleEvent<String>> ruleEvents) {
    this.ruleEvents = (List<RuleEvent>) ruleEvents;
  }
}
