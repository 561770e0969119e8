/*
 * Base repository contract for code-bearing entities. It combines the generic JPA operations with
 * CrudCodeDao and adds findByCodeIn, for which Spring Data derives an IN query on the code
 * property.
 */
package tw.com.branenor.data.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.entity.GenericCodeEntity;

@NoRepositoryBean
public interface GenericCrudCodeDao<T extends GenericCodeEntity<ID>, ID extends Serializable> extends GenericCrudDao<T, ID>, CrudCodeDao<T, ID> {
	  // query methods
    /**
     * 根據平台代號集合查詢
     */
    List<T> findByCodeIn(Iterable<String> codes);

}
