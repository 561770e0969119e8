/*
 * CRUD data access for RuleEvent, with a lookup by rule condition id.
 */
package tw.com.branenor.data.rule.dao;

import org.springframework.stereotype.Repository;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.rule.entity.RuleEvent;

@Repository
public interface RuleEventDao extends GenericCrudDao<RuleEvent, String>, SLRuleEventDao<RuleEvent, String> {
  /**
   * Returns a single RuleEvent rather than a list for the given condition id.
   */
  public RuleEvent findRuleEventByRuleConditionId(String ruleConditionId);
}
