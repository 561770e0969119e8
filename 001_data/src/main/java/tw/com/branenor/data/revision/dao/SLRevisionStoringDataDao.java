/*
 * Generic Spring Data repository for storing-data rows, read and deleted per repository and
 * revision.
 */
package tw.com.branenor.data.revision.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.transaction.annotation.Transactional;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.revision.entity.SLRevisionStoringData;

@NoRepositoryBean
public interface SLRevisionStoringDataDao<T extends SLRevisionStoringData<ID>, ID extends Serializable>
    extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  /**
   * Sorting by ascending id gives every caller the same row order for one revision.
   */
  List<T> findByRepositoryAndRevisionOrderByIdAsc(String repository, String revision);

  void deleteByRepositoryAndRevision(String repository, String revision);

  /**
   * Runs in a transaction, as Spring Data needs for a derived delete.
   */
  @Transactional
  void deleteByRepository(String repository);

}
