/*
 * Generic Spring Data repository for script templates that adds a full listing in display order.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudCodeDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.rule.entity.SLScriptTemplate;

@NoRepositoryBean
public interface SLScriptTemplateDao<T extends SLScriptTemplate<ID>, ID extends Serializable>
    extends CrudCodeDao<T, ID>, PagingAndSortingDao<T, ID> {

  /**
   * All and By with no criteria apply no filter, so every template is returned sorted by ordering
   * ascending.
   */
  List<T> findAllByOrderByOrderingAsc();
}
