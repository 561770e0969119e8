package tw.com.branenor.data.dao;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;

/**
 * 標記 Dao Repository Interface 的 parent marker
 *
 */
@NoRepositoryBean
public interface Dao<T, ID extends Serializable> {

}
