/*
 * CRUD data access for RuleContent entities with String ids, joined with SLRuleContentDao.
 */
package tw.com.branenor.data.rule.dao;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.rule.entity.RuleContent;

public interface RuleContentDao extends GenericCrudDao<RuleContent, String>, SLRuleContentDao<RuleContent, String> {
}
