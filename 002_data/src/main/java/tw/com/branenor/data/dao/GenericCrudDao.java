/*
 * Combined repository contract that joins the project's CRUD and paging interfaces with Spring
 * Data's JpaRepository and Specification support. @NoRepositoryBean keeps Spring Data from
 * instantiating it directly.
 */
package tw.com.branenor.data.dao;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.entity.GenericEntity;

@NoRepositoryBean
public interface GenericCrudDao<T extends GenericEntity<ID>, ID extends Serializable>
    extends CrudDao<T, ID>, PagingAndSortingDao<T, ID>, JpaRepository<T, ID>,
    JpaSpecificationExecutor<T> {}
