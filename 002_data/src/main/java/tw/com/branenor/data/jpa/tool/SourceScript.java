/*
 * Seeds a DdlGenerator chain with fixed script text; apply ignores its argument and returns this
 * instance unchanged.
 */
package tw.com.branenor.data.jpa.tool;

public class SourceScript implements DdlGenerator {

  private String script;

  public SourceScript(String script) {
    this.script = script;
  }

  @Override
  public DdlGenerator apply(DdlGenerator generator) {
    return this;
  }

  @Override
  public String getScript() {
    return this.script;
  }

}
