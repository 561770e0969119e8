/*
 * Counting and paged listing, each taking an entity instance as the condition; it does not extend
 * the CRUD contract, so sub-interfaces combine both.
 */
package tw.com.branenor.data.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.entity.Entity;

@NoRepositoryBean
public interface PagingAndSortingDao<T extends Entity<ID>, ID extends Serializable> {

	Long countByCondition(T targetEntity);

	List<T> findByCondition(T targetEntity, Pageable pageable);
}
