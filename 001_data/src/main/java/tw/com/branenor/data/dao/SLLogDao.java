/*
 * Repository base for log entities, joining CRUD with condition-based counting and paging.
 */
package tw.com.branenor.data.dao;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.entity.SLLog;

@NoRepositoryBean
public interface SLLogDao<T extends SLLog<ID>, ID extends Serializable> extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

}
