/*
 * Declares lookups for formula expression stack entities by code, by a set of codes, by an example
 * entity and by distinct code, on top of the inherited CRUD and paging operations.
 * @NoRepositoryBean keeps Spring Data from instantiating this generic interface.
 */
package tw.com.branenor.data.formula.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.formula.entity.SLFormulaExprStack;

@NoRepositoryBean
public interface SLFormulaExprStackDao<T extends SLFormulaExprStack<ID>, ID extends Serializable> extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  List<T> findByCode(String code);

  List<T> findByCodeIn(Iterable<String> codes);

  List<T> findByCondition(T condition);

  List<T> findDistinctCode();

  List<T> findDistinctCodeByCodeIn(Collection<String> codes);

}
