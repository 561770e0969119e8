/*
 * Generic CRUD contract; @NoRepositoryBean keeps Spring Data from implementing it directly, so
 * only concrete sub-interfaces get repositories.
 */
package tw.com.branenor.data.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface CrudDao<T, ID extends Serializable> extends Dao<T, ID> {

	List<T> findAll();

	List<T> findAll(Iterable<ID> collection);

	T findOne(ID id);
	
	<S extends T> S save(S entity);
	
	void delete(ID id);
	
	void delete(T entity);
	
	void delete(Iterable<? extends T> collection);

	int deleteByIdIn(Iterable<ID> idList);
}
