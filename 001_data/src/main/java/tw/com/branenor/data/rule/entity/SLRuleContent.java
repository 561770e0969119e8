package tw.com.branenor.data.rule.entity;

import java.io.Serializable;
import java.util.List;

import tw.com.branenor.data.entity.CodeEntity;

/**
 * 將規則套入 BeanDefinition 的格式, 透過 Spring 組裝
 *
 * <pre>
 * {@code
<bean id="{@value code}" class="{@value beanDefinition}">
  {@value ruleConditions.toString()}
</bean>
 * }
 * </pre>
 *
 */
public interface SLRuleContent<ID extends Serializable> extends CodeEntity<ID> {

  /**
   * Id of the owning SLRuleRepository, whose getRuleContents should include this content.
   */
  ID getRuleRepositoryId();

  void setRuleRepositoryId(ID ruleRepositoryId);

  String getBeanDefinition();

  void setBeanDefinition(String beanDefinition);

  /**
   * Each condition's getRuleContentId should point back to this content's id.
   */
  List<? extends SLRuleCondition<ID>> getRuleConditions();

  void setRuleConditions(List<? extends SLRuleCondition<ID>> ruleConditions);

}
