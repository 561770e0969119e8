/*
 * Generic Spring Data repository for rule conditions with one lookup by parent rule content.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.rule.entity.SLRuleCondition;

@NoRepositoryBean
public interface SLRuleConditionDao<T extends SLRuleCondition<ID>, ID extends Serializable> extends
    CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  /**
   * Lists every condition linked to the given rule content id.
   */
  List<T> findByRuleContentId(ID ruleContentId);
}
