/*
 * Compares two objects by the value of one property, read through bean getters, in the direction
 * set by the Spring Data Order it holds. compare reads each object's value through getFieldValue,
 * which follows a dot-separated path one getter at a time, and then calls compareTo on the result.
 */
package tw.com.branenor.data;

import static java.lang.String.format;

import java.lang.reflect.InvocationTargetException;
import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.data.domain.Sort.Order;

import lombok.RequiredArgsConstructor;
import lombok.val;
import tw.com.branenor.commons.function.Unchecked;

@RequiredArgsConstructor
public class OrderComparator<T> implements Comparator<T> {

  private final Order order;

  @SuppressWarnings("unchecked")
  @Override
  public int compare(T o1, T o2) {
    val field1 = getFieldValue(o1, order.getProperty());
    val field2 = getFieldValue(o2, order.getProperty());
    switch (order.getDirection()) {
      case ASC:
        // Both values must share a comparable type, since field1's compareTo receives field2 as it
        // is.
        return field1.compareTo(field2);
      case DESC:
        // Swapping the operands flips the sign, so larger values come first.
        return field2.compareTo(field1); // reverse
      default:
        throw new UnsupportedOperationException("Unsupported direction: " + order.getDirection());
    }
  }

  // @formatter:off
  @SuppressWarnings({
    "unchecked", 
    "rawtypes" // impossible to use generic type in this case, since we don't know what field will be used
  })
  // @formatter:on
  private Comparable<Object> getFieldValue(T obj, String property) {
    Object value = obj;
    // For the property "address.city", the first step reads address from obj and the second reads
    // city from that result.
    for (val field : property.split("\\.")) {
      try {
        value = PropertyUtils.getProperty(value, field);
      } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        Unchecked.rethrow(e);
      }
    }
    // A null final value also fails this check, because instanceof is false for null.
    if (!(value instanceof Comparable)) {
      throw new IllegalArgumentException(
          format("The value of [%s] in '%s' expected be Comparable, the was: %s", property, obj.getClass(), value));
    }
    return (Comparable) value;
  }

}
