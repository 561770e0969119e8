/*
 * Declares lookups for formula variable entities by code, by a set of codes and by distinct code.
 * It also declares paged searches with matching counts, filtered by a code collection and an
 * example entity: findByCondition with countByCondition, and findOtherVariables with
 * countOtherVariables. @NoRepositoryBean keeps Spring Data from instantiating this generic
 * interface.
 */
package tw.com.branenor.data.formula.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.formula.entity.SLFormulaVariable;

@NoRepositoryBean
public interface SLFormulaVariableDao<T extends SLFormulaVariable<ID>, ID extends Serializable> extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  List<T> findByCode(String code);

  List<T> findByCodeIn(Iterable<String> codes);

  Long countByCondition(Collection<String> codes, T item);

  List<T> findByCondition(Collection<String> codes, T item, Pageable pageable);

  List<T> findDistinctCode();

  List<T> findDistinctCodeByCodeIn(Collection<String> codes);

  List<T> findOtherVariables(Collection<String> codes, T item, Pageable pageable);

  long countOtherVariables(Collection<String> codes, T item);

}
