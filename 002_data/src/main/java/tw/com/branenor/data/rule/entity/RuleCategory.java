/*
 * Persists a RULE_CATEGORY row that adds two plain strings to the coded base entity, a rule
 * repository code and an activation group, each up to 20 characters.
 */
package tw.com.branenor.data.rule.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "RULE_CATEGORY")
@SequenceGenerator(
    name = "sequenceRuleCategory",
    sequenceName = "SEQ_RULE_CATEGORY"
)
public class RuleCategory extends GenericCodeEntity<String> implements SLRuleCategory<String>, PK<String> {
  
  /**
   * Holds a code, not an id, so it is a plain column with no mapped relation, and nothing here
   * checks that a repository with that code exists.
   */
  @Column(name = "RULE_REPOSITORY_CODE", length = 20)
  private String ruleRepositoryCode;
  
  @Column(name = "ACTIVATION_GROUP", length = 20)
  private String activationGroup;

  public String getRuleRepositoryCode() {
    return ruleRepositoryCode;
  }

  public void setRuleRepositoryCode(String ruleRepositoryCode) {
    this.ruleRepositoryCode = ruleRepositoryCode;
  }

  public String getActivationGroup() {
    return activationGroup;
  }

  public void setActivationGroup(String activationGroup) {
    this.activationGroup = activationGroup;
  }

}
