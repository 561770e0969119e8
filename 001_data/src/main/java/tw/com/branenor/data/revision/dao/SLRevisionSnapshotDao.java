/*
 * Generic Spring Data repository for revision snapshots, queried within one repository by
 * revision, hash, author, creation time, validity window or id order.
 */
package tw.com.branenor.data.revision.dao;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.transaction.annotation.Transactional;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.revision.entity.SLRevisionSnapshot;

@NoRepositoryBean
public interface SLRevisionSnapshotDao<T extends SLRevisionSnapshot<ID>, ID extends Serializable>
        extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  T findByRepositoryAndRevision(String repository, String revision);

  /**
   * Both bounds are inclusive, so passing the same instant t twice finds the highest-id snapshot
   * whose window contains t (t = 10:00 matches 09:00 to 10:00), or null if none.
   */
  T findTopByRepositoryAndValidFromLessThanEqualAndValidThruGreaterThanEqualOrderByIdDesc(
      String repository,
      LocalDateTime validFrom,
      LocalDateTime validThru);

  List<T> findByRepositoryAndIdGreaterThan(String repository, Object id);

  /**
   * Derived deletes run inside a transaction, which Spring Data requires for deleteBy queries.
   */
  @Transactional
  void deleteByRepository(String repository);

  T findBySha(String sha);

  List<T> findByRepositoryAndCreatedBy(String repository, String createdBy);

  List<T> findByRepositoryAndCreatedTimeGreaterThanEqualAndCreatedTimeLessThanEqual(
      String repository, LocalDateTime start, LocalDateTime end);

  List<T> findByRepositoryOrderByIdDesc(String repository);

  @Transactional
  void deleteByRepositoryAndRevision(String repository, String revision);

  /**
   * Highest-id snapshot in the repository other than the one with the given id.
   */
  T findTopByRepositoryAndIdNotOrderByIdDesc(String repository, Object id);

  T findTopByRepositoryOrderByIdDesc(String repository);

}
