/*
 * Declares the query contract for formula expression entities, generic over the concrete entity
 * type T and its id type ID. It adds code-based lookups plus paged and counted searches to the
 * CRUD and paging-and-sorting operations it inherits. @NoRepositoryBean keeps Spring Data from
 * creating a repository instance for this generic interface itself.
 */
package tw.com.branenor.data.formula.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.formula.entity.SLFormulaExpr;

/**
 * Entity 為 {@link SLFormulaExpr} 的 {@link tw.com.branenor.data.dao.Dao}
 *
 * @param <T> Entity 型別
 */
@NoRepositoryBean
public interface SLFormulaExprDao<T extends SLFormulaExpr<ID>, ID extends Serializable> extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  List<T> findByCode(String code);

  List<T> findByCodeIn(Iterable<String> codes);

  List<T> findDistinctCode();

  List<T> findDistinctCodeByCodeIn(Collection<String> codes);

  List<T> findOtherVariables(Collection<String> codes, T item, Pageable pageable);

  List<T> findOtherItems(Collection<String> codes, T item, Pageable pageable);

  List<T> findCalcItems(Collection<String> codes);

  long countOtherCalcItems(Collection<String> codes, T item);

}
