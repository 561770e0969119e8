/*
 * CRUD data access for RuleCategory, plus one query that resolves category codes to the rule
 * repositories they point at.
 */
package tw.com.branenor.data.rule.dao;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.rule.entity.RuleCategory;
import tw.com.branenor.data.rule.entity.RuleRepository;

@Repository
public interface RuleCategoryDao extends GenericCrudDao<RuleCategory, String>, SLRuleCategoryDao<RuleCategory, String> {
  /**
   * This inner-joins categories to repositories by code and binds the collection to IN. With no
   * DISTINCT, a repository shared by two listed categories appears twice.
   */
  @Query("SELECT rep FROM RuleCategory cat, RuleRepository rep WHERE cat.ruleRepositoryCode = rep.code AND cat.code IN ?1")
  public List<RuleRepository> findRuleRepositoryByCodeIn(Collection<String> ruleCategoryCodes);
}
