/*
 * Persists a RULE_CONTENT row with a bean definition text of up to 4000 characters, linked to its
 * repository by the plain id column RULE_REPOSITORY_ID. Its rule conditions are mapped one-to-many
 * through the RULE_CONTENT_ID column in the RuleCondition table. RuleCondition also maps that same
 * column as its own ruleContentId field.
 */
package tw.com.branenor.data.rule.entity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "RULE_CONTENT")
@SequenceGenerator(
    name = "sequenceRuleContent",
    sequenceName = "SEQ_RULE_CONTENT"
)
public class RuleContent extends GenericCodeEntity<String> implements SLRuleContent<String>, PK<String> {

  @Column(name = "RULE_REPOSITORY_ID")
  private String ruleRepositoryId;
  
  @Column(name = "BEAN_DEFINITION", length = 4000)
  private String beanDefinition;
  
  @OneToMany
  @JoinColumn(name="RULE_CONTENT_ID")
  private List<RuleCondition> ruleConditions;
  
  @Override
  public String getRuleRepositoryId() {
    return ruleRepositoryId;
  }
  @Override
  public void setRuleRepositoryId(String ruleRepositoryId) {
    this.ruleRepositoryId = ruleRepositoryId;
  }
  public String getBeanDefinition() {
    return beanDefinition;
  }
  public void setBeanDefinition(String beanDefinition) {
    this.beanDefinition = beanDefinition;
  }

  public List<RuleCondition> getRuleConditions() {
    return ruleConditions;
  }
  
  /**
   * Keeps the given list through an unchecked cast, so every element must be a RuleCondition for
   * reads through getRuleConditions to succeed.
   */
  public void setRuleConditions(List<? extends SLRuleCondition<String>> ruleConditions) {
    this.ruleConditions = (List<RuleCondition>) ruleConditions;
  }
  
}
