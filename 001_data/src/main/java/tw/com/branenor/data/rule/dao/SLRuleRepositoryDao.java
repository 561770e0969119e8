/*
 * Generic Spring Data repository for rule repositories, looked up by code, file path, version id
 * or sets of codes and ids.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudCodeDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.rule.entity.SLRuleRepository;

@NoRepositoryBean
public interface SLRuleRepositoryDao<T extends SLRuleRepository<ID>, ID extends Serializable>
    extends CrudCodeDao<T, ID>, PagingAndSortingDao<T, ID> {
  
  /**
   * versionId is a String rather than ID; this single-result query fails if several rows share the
   * code and version.
   */
  T findByCodeAndVersionId(String code, String versionId);
  
  T findByFilePathAndVersionId(String filePath, String versionId);
  
  <ID extends Serializable> List<T> findByCodeInAndVersionId(Collection<String> codes, String versionId);

  <ID extends Serializable> List<T> findByCodeInAndIdIn(Collection<String> codes, Collection<ID> ids);
}
