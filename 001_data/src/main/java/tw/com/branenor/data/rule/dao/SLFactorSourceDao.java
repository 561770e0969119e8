/*
 * Generic Spring Data repository for factor sources that combines CrudCodeDao with paging and
 * sorting and declares no queries of its own.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudCodeDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.rule.entity.SLFactorSource;

@NoRepositoryBean
public interface SLFactorSourceDao<T extends SLFactorSource<ID>, ID extends Serializable>
    extends CrudCodeDao<T, ID>, PagingAndSortingDao<T, ID> {

}
