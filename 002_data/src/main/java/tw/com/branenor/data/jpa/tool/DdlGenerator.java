/*
 * One step in a script chain: apply reads the previous step's script.
 */
package tw.com.branenor.data.jpa.tool;

import java.util.function.Function;

public interface DdlGenerator extends Function<DdlGenerator, DdlGenerator> {

  String getScript();
}
