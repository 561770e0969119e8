/*
 * CRUD data access for RuleCondition entities with String ids, joined with SLRuleConditionDao.
 */
package tw.com.branenor.data.rule.dao;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.rule.entity.RuleCondition;

public interface RuleConditionDao extends GenericCrudDao<RuleCondition, String>, SLRuleConditionDao<RuleCondition, String> {
}
