package tw.com.branenor.commons.properties;

import java.util.Optional;
import java.util.Properties;

@SuppressWarnings("serial")
public class ImprovedProperties extends Properties {

  /**
   * Empty when the key is not set.
   */
  public Optional<String> tryProperty(String key) {
    return Optional.ofNullable(getProperty(key));
  }
}
