/*
 * Spring Data repository for FormulaExpr rows keyed by String ids, combining the generic CRUD
 * operations with the lookups declared in SLFormulaExprDao. Each finder here runs the JPQL fixed
 * in its @Query rather than a query derived from its method name, so renaming a method does not
 * change what it runs. The paged finders take a Pageable, which Spring Data applies to the
 * annotated query.
 */
package tw.com.branenor.data.formula.dao;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.formula.entity.FormulaExpr;

public interface FormulaExprDao extends GenericCrudDao<FormulaExpr, String>, SLFormulaExprDao<FormulaExpr, String> {

  @Query("select e from FormulaExpr e")
  @Override
  List<FormulaExpr> findOtherItems(Collection<String> checkedOut, FormulaExpr notCondition, Pageable pageable);

  /**
   * Counting e.id yields one number that fits the primitive long return type declared in
   * SLFormulaExprDao.
   */
  @Query("select count(e.id) from FormulaExpr e")
  @Override
  long countOtherCalcItems(Collection<String> checkedOut, FormulaExpr notCondition);

  /**
   * These two finders and findCalcItems are declared here, not overridden, so their JPQL is
   * defined only in this interface.
   */
  @Query("select v from FormulaExpr v")
  List<FormulaExpr> findDistinctCode();

  @Query("select v from FormulaExpr v")
  List<FormulaExpr> findDistinctCodeByCodeIn(Collection<String> codes);

  @Query("select e from FormulaExpr e")
  @Override
  List<FormulaExpr> findOtherVariables(Collection<String> checkedOut, FormulaExpr notCondition, Pageable pageable);

  @Query("select e from FormulaExpr e")
  List<FormulaExpr> findCalcItems(Collection<String> values);

}
