package tw.com.branenor.util;

import java.util.Optional;

import org.slf4j.helpers.MessageFormatter;

/**
 * commons-lang3's StringUtils with a few additions.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

  public static String concats(String... strings) {
    return join(strings);
  }

  /**
   * Fills each {} in order, e.g. {@code format("SELECT {}.NEXTVAL FROM DUAL", "SEQ")}.
   */
  public static String format(String pattern, Object... args) {
    return MessageFormatter.arrayFormat(pattern, args).getMessage();
  }

  /**
   * Replaces what lies between the first open and the next close after it, keeping both; the text
   * comes back unchanged when either is missing.
   */
  public static String replaceBetween(String text, String open, String close, String replacement) {
    int start = indexOf(text, open);
    if (start < 0) {
      return text;
    }
    start += open.length();
    int end = indexOf(text, close, start);
    if (end < 0) {
      return text;
    }
    return text.substring(0, start) + replacement + text.substring(end);
  }

  /**
   * An empty Optional gives an empty string.
   */
  public static String toString(Optional<?> optional) {
    return optional.map(String::valueOf).orElse(EMPTY);
  }
}
