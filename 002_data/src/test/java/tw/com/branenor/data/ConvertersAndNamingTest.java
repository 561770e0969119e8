/*
 * Checks that two JPA attribute converters turn a list into one column string and back, and that a
 * naming-strategy decorator changes only the method it overrides. The decorator test goes over
 * every public method of Hibernate's NamingStrategyDelegate by reflection. It calls each method on
 * the plain delegate and on the decorated one with the same arguments and compares the results. A
 * thrown exception is reduced to its class, so two calls that fail the same way still count as
 * equal.
 */
package tw.com.branenor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.hibernate.cfg.naming.ImprovedNamingStrategyDelegator;
import org.hibernate.cfg.naming.NamingStrategyDelegate;
import org.junit.Test;

import tw.com.branenor.data.jpa.converter.JsonJoiningConverter;
import tw.com.branenor.data.jpa.converter.StringJoiningConverter;
import tw.com.branenor.data.naming.NamingStrategyDelegateDecorator;

public class ConvertersAndNamingTest {

  /** A converter for a collection of JSON strings. */
  static class JsonStrings extends JsonJoiningConverter<String> {
    @Override
    protected Class<String> objectType() {
      // The element class this subclass hands to the JSON converter, so every element in these
      // tests is a plain String.
      return String.class;
    }
  }

  @Test
  public void stringJoiningConverterJoinsAndSplits() {
    StringJoiningConverter converter = new StringJoiningConverter();
    // A null element is written as an empty segment, so ["a", "b", null] joins to "a,b," with a
    // trailing comma.
    assertEquals("a,b,", converter.convertToDatabaseColumn(Arrays.asList("a", "b", null)));
    // Surrounding blanks are trimmed before splitting, so " a,b " reads back as ["a", "b"] and not
    // as [" a", "b "].
    assertEquals(Arrays.asList("a", "b"), converter.convertToEntityAttribute(" a,b "));
    // Null is not symmetric: a null list becomes a null column, but the next line shows a null
    // column reads back as an empty list and not as null.
    assertNull(converter.convertToDatabaseColumn(null));
    assertTrue(converter.convertToEntityAttribute(null).isEmpty());
    // Whatever string an empty list is written as, reading it back gives an empty list again.
    assertTrue(converter.convertToEntityAttribute(converter.convertToDatabaseColumn(Collections.emptyList())).isEmpty());
  }

  @Test
  public void jsonJoiningConverterWritesAndReadsJsonElementsWithNulls() {
    JsonStrings converter = new JsonStrings();
    // Each element is written as a JSON value and the values are joined by commas.
    String column = converter.convertToDatabaseColumn(Arrays.asList("a", null, "b \"c\""));
    // Unescaped, the expected column is "a",null,"b \"c\"": strings are quoted, inner quotes get a
    // backslash, and a null element becomes the bare literal null.
    assertEquals("\"a\",null,\"b \\\"c\\\"\"", column);
    // Unlike the plain string converter, the null element survives the round trip in its position.
    assertEquals(Arrays.asList("a", null, "b \"c\""), converter.convertToEntityAttribute(column));
    // Text that is not JSON makes reading fail instead of being taken as a raw string; the test
    // accepts any exception type.
    assertThrows(Exception.class, () -> converter.convertToEntityAttribute("not json"));
    assertTrue(converter.convertToEntityAttribute(converter.convertToDatabaseColumn(Collections.emptyList())).isEmpty());
  }

  /** A decorator that changes the physical table name only. */
  static class PrefixedTables extends NamingStrategyDelegateDecorator {
    PrefixedTables(NamingStrategyDelegate delegate) {
      super(delegate);
    }

    @Override
    public String toPhysicalTableName(String tableName) {
      // Builds on the wrapped delegate's answer, so "orderLine" becomes "T_" plus whatever
      // Hibernate makes of it.
      return "T_" + getUnderlyingNamingStrategyDelegate().toPhysicalTableName(tableName);
    }
  }

  /**
   * Returns the method's result, or the class of the exception the method threw. Failures are
   * unwrapped from InvocationTargetException so both sides can be compared with equals; an
   * IllegalAccessException is thrown on.
   */
  private static Object outcome(NamingStrategyDelegate delegate, Method method, Object[] args) throws IllegalAccessException {
    try {
      return method.invoke(delegate, args);
    } catch (InvocationTargetException e) {
      return e.getCause().getClass();
    }
  }

  @Test
  public void decoratorChangesOnlyTheOverriddenNameAndForwardsTheRest() throws Exception {
    NamingStrategyDelegate hibernate = ImprovedNamingStrategyDelegator.DEFAULT_INSTANCE.getNamingStrategyDelegate(false);
    NamingStrategyDelegate decorated = new PrefixedTables(hibernate);
    assertEquals("T_" + hibernate.toPhysicalTableName("orderLine"), decorated.toPhysicalTableName("orderLine"));
    // The skipped method is the only one the decorator overrides, and it was checked on its own
    // above.
    for (Method method : NamingStrategyDelegate.class.getMethods()) {
      if (method.getName().equals("toPhysicalTableName")) {
        continue;
      }
      // Every parameter gets a String shaped like a qualified class and property name, so the
      // names have dots for the naming code to work on; this assumes each method takes only String
      // parameters.
      Object[] args = new Object[method.getParameterCount()];
      Arrays.setAll(args, i -> "com.example.Part" + i + ".propertyName" + i);
      Object expected = outcome(hibernate, method, args);
      // The method name is the assertion message, so a failure names the method whose forwarding
      // differs.
      assertEquals(method.getName(), expected, outcome(decorated, method, args));
    }
    // A null delegate is refused at construction with a NullPointerException, not later at the
    // first forwarded call.
    assertThrows(NullPointerException.class, () -> new NamingStrategyDelegateDecorator(null));
  }
}
