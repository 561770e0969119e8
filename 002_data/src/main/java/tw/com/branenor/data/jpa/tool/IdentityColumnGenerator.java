/*
 * Rewrites a create-table script so that its ID column uses the dialect's BIGINT identity syntax.
 * apply(DdlGenerator) reads the previous step's script, rewrites it and stores the result for
 * getScript. The string overload picks one of two rewrites, depending on
 * dialect.hasDataTypeInIdentityColumn().
 */
package tw.com.branenor.data.jpa.tool;

import static tw.com.branenor.util.StringUtils.format;
import static tw.com.branenor.util.StringUtils.replace;
import static tw.com.branenor.util.StringUtils.replaceBetween;
import static tw.com.branenor.util.StringUtils.replaceOnce;
import static tw.com.branenor.util.StringUtils.substringBefore;

import java.sql.Types;

import org.hibernate.dialect.Dialect;

public class IdentityColumnGenerator implements DdlGenerator {

  private final String NOT_NULL = "not null";
  private final Dialect dialect;
  private String script;

  public IdentityColumnGenerator(Dialect dialect) {
    this.dialect = dialect;
  }

  @Override
  public DdlGenerator apply(DdlGenerator generator) {
    // The result is kept in this instance, so getScript returns null until apply has run.
    this.script = apply(generator.getScript());
    return this;
  }

  @Override
  public String getScript() {
    return this.script;
  }

  String apply(String script) {
    // Dialect.getIdentityColumnString(int type) 是個陷阱
    // 因為generator 跟 Dialect 兩個地方都有可能使用到
    // 所以以此為依據分別兩個情況做修改
    if (dialect.hasDataTypeInIdentityColumn()) {
      return applyWithDataTypeInIdentityColumn(script);
    } else {
      return applyWithoutDataTypeInIdentityColumn(script);
    }
  }

  /**
   * Example: "create table T (ID bigint not null, NAME x)" gives the prefix "create table T (ID
   * bigint ". Removing the first "not null" leaves "(ID bigint , NAME x)". The prefix is then
   * followed by the identity string, giving "(ID bigint <identity>, NAME x)".
   */
  private String applyWithDataTypeInIdentityColumn(String script) {

    // 建表語句字首ex: "create table MY_ENTITY ("
    String createTablePrefix = substringBefore(script, NOT_NULL);
    // 因為apply之後 identity column string 會帶有 not null ,所以這裏要去掉
    String newScript = replaceOnce(script, NOT_NULL, "");
    // 將identity column string 附加到 create table語句字首的後方
    newScript = replace(newScript, createTablePrefix,
        format("{}{}", createTablePrefix,
            dialect.getIdentityColumnString(Types.BIGINT)));
    return newScript;
  }

  private String applyWithoutDataTypeInIdentityColumn(String script) {
    // 只需將 預設生成的 "not null" 與 identity column 取代即可
    String identity = dialect.getIdentityColumnString(Types.BIGINT).replace(NOT_NULL, "");
    // The span between "ID " and "not null" is handed to replaceBetween together with the identity
    // string, whose own "not null" was stripped first.
    return replaceBetween(script, "ID ", NOT_NULL, identity);
  }
}
