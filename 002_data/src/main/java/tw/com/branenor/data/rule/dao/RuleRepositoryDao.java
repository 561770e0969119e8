/*
 * CRUD data access for RuleRepository entities with String ids, joined with SLRuleRepositoryDao.
 */
package tw.com.branenor.data.rule.dao;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.rule.entity.RuleRepository;

public interface RuleRepositoryDao extends GenericCrudDao<RuleRepository, String>, SLRuleRepositoryDao<RuleRepository, String> {
}
