/*
 * Generic Spring Data base repository for SLRevisionRepository entities that combines CrudCodeDao
 * with PagingAndSortingDao and adds no queries.
 */
package tw.com.branenor.data.revision.dao;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudCodeDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.revision.entity.SLRevisionRepository;

/**
 * NoRepositoryBean stops Spring Data from instantiating this generic interface; only
 * sub-interfaces that fix T and ID become beans.
 */
@NoRepositoryBean
public interface SLRevisionRepositoryDao<T extends SLRevisionRepository<ID>, ID extends Serializable>
    extends CrudCodeDao<T, ID>, PagingAndSortingDao<T, ID> {
}
