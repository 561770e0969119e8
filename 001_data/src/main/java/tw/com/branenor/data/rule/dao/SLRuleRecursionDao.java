/*
 * Generic Spring Data repository for rule-recursion links between a left and a right rule, queried
 * by either side, both sides or version.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.rule.entity.SLRuleRecursion;

@NoRepositoryBean
public interface SLRuleRecursionDao<T extends SLRuleRecursion<ID>, ID extends Serializable>
    extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  List<T> findByLeftRuleId(ID leftRuleId);
  
  /**
   * Single-result query: it returns null when nothing matches and fails if more than one link has
   * this right rule.
   */
  T findByRightRuleId(ID rightRuleId);
  
  T findByLeftRuleIdAndRightRuleId(ID leftRuleId, ID rightRuleId);

  List<T> findByLeftRuleIdOrRightRuleId(ID leftRuleId, ID rightRuleId);

  List<T> findRuleRecursionsByVersionId(ID versionId);

  /**
   * A row matches only if its left id is in the first collection and its right id is also in the
   * second.
   */
  List<T> findByLeftRuleIdInAndRightRuleIdIn(Collection<ID> leftRuleIds,
      Collection<ID> rightRuleIds);

}
