/*
 * Generic Spring Data repository for staging-area rows, read and deleted per repository or per
 * repository and revision.
 */
package tw.com.branenor.data.revision.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.revision.entity.SLRevisionStagingArea;

@NoRepositoryBean
public interface SLRevisionStagingAreaDao<T extends SLRevisionStagingArea<ID>, ID extends Serializable>
        extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  /**
   * Single-result query that returns null when nothing matches and fails if more than one row
   * shares the repository and revision.
   */
  T findByRepositoryAndRevision(String repository, String revision);
  
  void deleteByRepositoryAndRevision(String repository, String revision);
  
  void deleteByRepository(String repository);

  List<T> findByRepository(String repository);

}
