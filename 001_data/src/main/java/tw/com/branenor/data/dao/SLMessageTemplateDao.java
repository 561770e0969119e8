/*
 * Repository base for message templates, joining code-keyed CRUD with condition-based counting and
 * paging.
 */
package tw.com.branenor.data.dao;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.entity.SLMessageTemplate;

@NoRepositoryBean
public interface SLMessageTemplateDao<T extends SLMessageTemplate<ID>, ID extends Serializable> extends CrudCodeDao<T, ID>, PagingAndSortingDao<T, ID> {

}
