package tw.com.branenor.data.rule.entity;

import java.io.Serializable;

import tw.com.branenor.data.entity.CodeEntity;

/**
 * 規則條件式字串模板, 用來轉換字串<br>
 * 
 * <pre>
 * domain = Employee
 * property = "getSalary(10)"
 * open = "dto"
 * close = ""
 * 轉換後 => dto.getSalary(10)
 * 
 * </pre>
 * 
 */
public interface SLScriptTemplate<ID extends Serializable> extends CodeEntity<ID> {

  /**
   * 條件式字串模板前綴, 需唯一, 例如: DOMAIN, METHOD, ...
   */
  String getPrefix();

  /**
   * 條件式字串模板後綴, 用來丟 Script, 需唯一, 例如 EMT, ...
   */
  @Override
  String getCode();

  /**
   * 規則條件式字串模板 開端詞<br>
   * 
   * <pre>
   * domain = Employee
   * property = "getSalary(10)"
   * open = "dto"
   * close = ""
   * 轉換後 => dto.getSalary(10)
   * 
   * </pre>
   */
  String getOpen();

  /**
   * 規則條件式字串模板 結尾詞<br>
   * 
   * <pre>
   * domain = Employee
   * property = "getSalary(10)"
   * open = "dto"
   * close = ""
   * 轉換後 => dto.getSalary(10)
   * 
   * </pre>
   */
  String getClose();

  /**
   * 規則條件式字串模板 參數<br>
   * 
   * <pre>
   * domain = Deduction
   * property = "getConversionAccountSummaryVO()"
   * args = "id"
   * open = "dto.environment.ex.deduct"
   * close = ""
   * 轉換後 => dto.getEnvironment(id)
   * </pre>
   */
  String getArgs();

  /**
   * 規則條件式字串模板 參數分隔符<br>
   * 
   * <pre>
   * domain = Insurance
   * property = "getInsuranceCode() == %1$s"
   * args = "JL"
   * delimiter = ","
   * open = "dto.insurance"
   * close = ""
   * 轉換後 => dto.getInsurance() == JL
   * </pre>
   */
  String getDelimiter();

  /**
   * 規則條件式字串模板 字串 %格式化%<br>
   * 
   * <pre>
   * formatPattern = "%1$s." (字串加上單引號, 例如 A B C, 且參數用逗號分隔)
   * </pre>
   * 
   */
  String getFormatPattern();

  /**
   * 排序
   */
  Integer getOrdering();

  /**
   * Boxed Integer, so the ordering may be null.
   */
  void setOrdering(Integer ordering);

  /**
   * Uses positional specifiers such as %1$s. With args "JL", "getInsuranceCode() == %1$s" becomes
   * "getInsuranceCode() == JL".
   */
  void setFormatPattern(String formatPattern);

  /**
   * Separates the values in args, so each value can fill its own positional specifier.
   */
  void setDelimiter(String delimiter);

  void setArgs(String args);

  void setClose(String close);

  void setOpen(String open);

  /**
   * Must stay unique, like the code.
   */
  void setPrefix(String prefix);
}
