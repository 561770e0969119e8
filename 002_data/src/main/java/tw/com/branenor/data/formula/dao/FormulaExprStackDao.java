package tw.com.branenor.data.formula.dao;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.Query;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.formula.entity.FormulaExprStack;

public interface FormulaExprStackDao extends GenericCrudDao<FormulaExprStack, String>, SLFormulaExprStackDao<FormulaExprStack, String> {

  @Query("select s from FormulaExprStack s")
  @Override
  List<FormulaExprStack> findByCondition(FormulaExprStack example);

  @Query("select s from FormulaExprStack s")
  List<FormulaExprStack> findDistinctCode();

  @Query("select s from FormulaExprStack s")
  List<FormulaExprStack> findDistinctCodeByCodeIn(Collection<String> codes);

}
