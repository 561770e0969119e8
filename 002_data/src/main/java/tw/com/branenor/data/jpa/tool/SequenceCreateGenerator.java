/*
 * Produces the dialect's create-sequence statement for a named sequence, with an increment of 1
 * unless one is given.
 */
package tw.com.branenor.data.jpa.tool;

import org.hibernate.dialect.Dialect;

public class SequenceCreateGenerator implements DdlGenerator {

  private Dialect dialect;
  private String sequenceName;
  private int initialValue;
  private int incrementSize;
  private String script;

  public SequenceCreateGenerator(Dialect dialect, String sequenceName, int initialValue) {
    this(dialect, sequenceName, initialValue, 1);
  }

  public SequenceCreateGenerator(Dialect dialect, String sequenceName, int initialValue,
      int incrementSize) {
    this.dialect = dialect;
    this.sequenceName = sequenceName;
    this.initialValue = initialValue;
    this.incrementSize = incrementSize;
  }

  @Override
  public DdlGenerator apply(DdlGenerator generator) {
    // The incoming script is ignored and replaced. Only the first statement the dialect returns is
    // kept, so any further statements are dropped.
    this.script =
        dialect.getCreateSequenceStrings(sequenceName, initialValue, incrementSize)[0];
    return this;
  }

  @Override
  public String getScript() {
    return this.script;
  }

}
