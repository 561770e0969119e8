/*
 * Functional contract that turns a map of string-keyed entries into a collection of elements of
 * any type.
 */
package tw.com.branenor.data.revision;

import java.util.Collection;
import java.util.Map;

@FunctionalInterface
public interface StoringDataTransformer {
	Collection<?> transform(Map<String, Object> entries);

}
