package tw.com.branenor.data.formula.dao;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.formula.entity.FormulaVariable;

public interface FormulaVariableDao extends GenericCrudDao<FormulaVariable, String>, SLFormulaVariableDao<FormulaVariable, String> {

  @Query("select v from FormulaVariable v")
  @Override
  List<FormulaVariable> findOtherVariables(Collection<String> checkedOut, FormulaVariable notCondition, Pageable pageable);

  @Query("select count(v.id) from FormulaVariable v")
  @Override
  long countOtherVariables(Collection<String> checkedOut, FormulaVariable notCondition);

  @Query("select v from FormulaVariable v")
  List<FormulaVariable> findDistinctCode();

  @Query("select v from FormulaVariable v")
  List<FormulaVariable> findDistinctCodeByCodeIn(Collection<String> codes);

  /**
   * This count returns a boxed Long as its SLFormulaVariableDao signature requires, while
   * countOtherVariables returns a primitive long; both count v.id.
   */
  @Query("select count(v.id) from FormulaVariable v")
  @Override
  Long countByCondition(Collection<String> values, FormulaVariable example);

  @Query("select v from FormulaVariable v")
  @Override
  List<FormulaVariable> findByCondition(Collection<String> values, FormulaVariable example, Pageable pageable);

}
