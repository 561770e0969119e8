/*
 * CRUD data access for RuleRecursion, with a version-scoped query that enriches each recursion
 * with the codes of its two rule repositories.
 */
package tw.com.branenor.data.rule.dao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.rule.entity.RuleRecursion;

public interface RuleRecursionDao extends GenericCrudDao<RuleRecursion, String>, SLRuleRecursionDao<RuleRecursion, String> {

  /**
   * Both joined repositories must carry the same versionId, so a recursion whose left or right
   * rule lies in another version is dropped. Each row is built with the RuleRecursion constructor
   * that takes the entity and both codes.
   */
  @Override
  @Query("SELECT new RuleRecursion(rec, rep1.code, rep2.code) FROM RuleRecursion rec, RuleRepository rep1, RuleRepository rep2"
      + " WHERE rec.leftRuleId = rep1.id AND rep1.versionId = :versionId AND rec.rightRuleId = rep2.id AND rep2.versionId = :versionId")
  public List<RuleRecursion> findRuleRecursionsByVersionId(@Param("versionId") String versionId);
}
