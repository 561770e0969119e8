/*
 * Declares a coded entity that refers to its rule repository by code rather than by ID and names
 * an activation group.
 */
package tw.com.branenor.data.rule.entity;

import java.io.Serializable;

import tw.com.branenor.data.entity.CodeEntity;

public interface SLRuleCategory<ID extends Serializable> extends CodeEntity<ID> {

  String getRuleRepositoryCode();

  void setRuleRepositoryCode(String ruleRepositoryCode);

  String getActivationGroup();

  void setActivationGroup(String activationGroup);

}
