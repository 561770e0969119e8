/*
 * Generic Spring Data repository for rule events that extends CrudDao without paging or sorting.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.rule.entity.SLRuleEvent;

@NoRepositoryBean
public interface SLRuleEventDao<T extends SLRuleEvent<ID>, ID extends Serializable> extends
    CrudDao<T, ID> {
  
  /**
   * Lists the events tied to one rule condition id.
   */
  List<T> findByRuleConditionId(ID ruleConditionId);

}
