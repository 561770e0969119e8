/*
 * Adds lookup and deletion by the entity's string code to the CRUD contract.
 */
package tw.com.branenor.data.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.transaction.annotation.Transactional;

import tw.com.branenor.data.entity.CodeEntity;

@NoRepositoryBean
public interface CrudCodeDao<T extends CodeEntity<ID>, ID extends Serializable> extends CrudDao<T, ID> {

	T findByCode(String code);

	List<T> findByCodeIn(Iterable<String> codes);

	/**
	 * Runs the code delete inside a transaction.
	 */
	@Transactional
	int deleteByCode(String code);
}
