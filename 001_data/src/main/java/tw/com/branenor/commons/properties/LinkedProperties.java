package tw.com.branenor.commons.properties;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps its keys in the order they were put, which is the order of the lines of a loaded file.
 */
@SuppressWarnings("serial")
public class LinkedProperties extends ImprovedProperties {

  private final Set<Object> keys = new LinkedHashSet<>();

  @Override
  public synchronized Object put(Object key, Object value) {
    keys.add(key);
    return super.put(key, value);
  }

  @Override
  public synchronized Object remove(Object key) {
    keys.remove(key);
    return super.remove(key);
  }

  @Override
  public Set<Object> keySet() {
    return Collections.unmodifiableSet(keys);
  }
}
