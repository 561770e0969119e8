/*
 * Generic Spring Data repository for rule contents, combining CrudCodeDao with paging and sorting.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudCodeDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.rule.entity.SLRuleContent;

@NoRepositoryBean
public interface SLRuleContentDao<T extends SLRuleContent<ID>, ID extends Serializable> extends
    CrudCodeDao<T, ID>, PagingAndSortingDao<T, ID> {

  /**
   * Lists every rule content linked to the given rule repository id.
   */
  List<T> findByRuleRepositoryId(ID ruleRepositoryId);

}
