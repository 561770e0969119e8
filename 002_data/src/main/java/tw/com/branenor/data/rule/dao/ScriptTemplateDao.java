/*
 * Code-aware CRUD data access for ScriptTemplate, with a listing sorted by its ordering field.
 */
package tw.com.branenor.data.rule.dao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

import tw.com.branenor.data.dao.GenericCrudCodeDao;
import tw.com.branenor.data.rule.entity.ScriptTemplate;

@Repository
public interface ScriptTemplateDao extends GenericCrudCodeDao<ScriptTemplate, String>, SLScriptTemplateDao<ScriptTemplate, String> {

  @Query("select t from ScriptTemplate t order by t.ordering asc")
  public List<ScriptTemplate> findAllByOrderByOrderingAsc();
}
