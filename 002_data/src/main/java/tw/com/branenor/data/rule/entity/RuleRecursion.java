/*
 * Persists a RULE_RECURSION row that links a left rule id to a right rule id. It also carries two
 * transient rule codes that are never stored and are filled only by the copy constructor or their
 * setters.
 */
package tw.com.branenor.data.rule.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "RULE_RECURSION")
@SequenceGenerator(
    name = "sequenceRuleRecursion",
    sequenceName = "SEQ_RULE_RECURSION"
)
public class RuleRecursion extends GenericEntity<String> implements SLRuleRecursion<String>, PK<String> {
  
  @Column(name = "LEFT_RULE_ID")
  private String leftRuleId;
  
  @Column(name = "RIGHT_RULE_ID")
  private String rightRuleId;
  
  /**
   * Marked transient, so JPA neither reads nor writes it, and it is null on every entity loaded
   * from the database until it is set.
   */
  @Transient
  private String leftRuleCode;
  
  @Transient
  private String rightRuleCode;

  public RuleRecursion() {
    super();
  }
  
  /**
   * Takes only the two rule ids from the source, so no superclass field is copied, and takes the
   * codes from the arguments. A null source throws NullPointerException.
   */
  public RuleRecursion(RuleRecursion ruleRecursion, String leftRuleCode, String rightRuleCode) {
    this.leftRuleId = ruleRecursion.getLeftRuleId();
    this.rightRuleId = ruleRecursion.getRightRuleId();
    this.leftRuleCode = leftRuleCode;
    this.rightRuleCode = rightRuleCode;
  }
  
  @Override
  public String getLeftRuleId() {
    return leftRuleId;
  }

  @Override
  public void setLeftRuleId(String leftRuleId) {
    this.leftRuleId = leftRuleId;
  }

  @Override
  public String getRightRuleId() {
    return rightRuleId;
  }

  @Override
  public void setRightRuleId(String rightRuleId) {
    this.rightRuleId = rightRuleId;
  }

  public String getLeftRuleCode() {
    return leftRuleCode;
  }

  public void setLeftRuleCode(String leftRuleCode) {
    this.leftRuleCode = leftRuleCode;
  }

  public String getRightRuleCode() {
    return rightRuleCode;
  }

  public void setRightRuleCode(String rightRuleCode) {
    this.rightRuleCode = rightRuleCode;
  }

}
