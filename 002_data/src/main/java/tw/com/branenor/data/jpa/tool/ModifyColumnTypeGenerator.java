/*
 * Changes the SQL type of a table's ID column, and of a fixed set of rule foreign-key columns,
 * from the default VARCHAR to a chosen JDBC type. The constructors fill in Hibernate's default
 * length, precision and scale for any value not given. apply renders both type names through the
 * dialect and swaps them in the previous step's script.
 */
package tw.com.branenor.data.jpa.tool;

import static tw.com.branenor.util.StringUtils.format;
import static tw.com.branenor.util.StringUtils.replaceOnce;

import java.sql.Types;

import org.hibernate.dialect.Dialect;
import org.hibernate.mapping.Column;

public class ModifyColumnTypeGenerator implements DdlGenerator {

  /**
   * Besides ID, only columns with exactly these names are retyped.
   */
  private static final String[] ids = { "RULE_REPOSITORY_ID", "RULE_CONTENT_ID",
      "RULE_CONDITION_ID", "LEFT_RULE_ID", "RIGHT_RULE_ID" };
  private Dialect dialect;
  private int targetType;
  private long length;
  private int precision;
  private int scale;
  private String script;

  public ModifyColumnTypeGenerator(Dialect dialect, int targetType) {
    // Defaults are Hibernate's column defaults, the same values used to render the VARCHAR type
    // that is searched for below.
    this(dialect, targetType, Column.DEFAULT_LENGTH);
  }


  public ModifyColumnTypeGenerator(Dialect dialect, int targetType, long length) {
    this(dialect, targetType, length, Column.DEFAULT_PRECISION, Column.DEFAULT_SCALE);
  }

  /**
   * For target types rendered with precision and scale; the length stays at the default.
   */
  public ModifyColumnTypeGenerator(Dialect dialect, int targetType, int precision, int scale) {
    this(dialect, targetType, Column.DEFAULT_LENGTH, precision, scale);
  }
  public ModifyColumnTypeGenerator(Dialect dialect, int targetType, long length, int precision,
      int scale) {
    this.dialect = dialect;
    this.targetType = targetType;
    this.length = length;
    this.precision = precision;
    this.scale = scale;
  }

  @Override
  public DdlGenerator apply(DdlGenerator generator) {
    // Both type names go through the same dialect call, so the search text matches only columns
    // rendered with the default VARCHAR length.
    String script = generator.getScript();
    // default generate by @Entity annotation
    String varcharType = dialect.getTypeName(Types.VARCHAR, Column.DEFAULT_LENGTH, Column.DEFAULT_PRECISION,
        Column.DEFAULT_SCALE);
    // replaced Type
    String replaceType = dialect.getTypeName(targetType, length, precision, scale);
    // id column
    String newScript = replaceOnce(script, "ID " + varcharType, "ID " + replaceType);
    // foreign key columns
    for (String id : ids) {
      // Each name is replaced at its first match only. For example, with BIGINT as the target,
      // "LEFT_RULE_ID <varchar>" becomes "LEFT_RULE_ID <bigint>".
      newScript = replaceOnce(newScript, format("{} {}", id, varcharType),
          format("{} {}", id, replaceType));
    }

    // Stored for getScript, which returns null before apply has run.
    this.script = newScript;
    return this;
  }

  @Override
  public String getScript() {
    return this.script;
  }

}
