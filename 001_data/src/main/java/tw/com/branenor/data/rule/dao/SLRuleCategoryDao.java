/*
 * Generic Spring Data repository for rule categories with one lookup by a set of codes.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudCodeDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.rule.entity.SLRuleCategory;
import tw.com.branenor.data.rule.entity.SLRuleRepository;

@NoRepositoryBean
public interface SLRuleCategoryDao<T extends SLRuleCategory<ID>, ID extends Serializable>
    extends CrudCodeDao<T, ID>, PagingAndSortingDao<T, ID> {

  /**
   * Filters by code within the given collection, yet is declared to return SLRuleRepository
   * elements rather than T.
   */
  List<? extends SLRuleRepository<ID>> findRuleRepositoryByCodeIn(Collection<String> codes);

}
