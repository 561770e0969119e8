/*
 * Builds one comparator from a Spring Data Sort that compares by each Order in turn. Every
 * constructor ends in the Sort constructor. That constructor maps each Order to an OrderComparator
 * and chains them with thenComparing, so later orders only break ties left by earlier ones.
 */
package tw.com.branenor.data;

import static tw.com.branenor.util.CollectionUtils.contact;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.StreamSupport;

import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.domain.Sort.Order;

public class SortComparator<T> implements Comparator<T> {

  /**
   * Built once in the constructor; compare only delegates to it.
   */
  private Comparator<T> comparator;

  public SortComparator(Order order, Order... rest) {
    this(contact(ArrayList::new, order, rest));
  }

  public SortComparator(List<Order> order) {
    this(new Sort(order));
  }

  public SortComparator(String property, String... rest) {
    // Properties given as plain strings take the Sort's default direction.
    this(new Sort(contact(ArrayList::new, property, rest).stream().toArray(String[]::new)));
  }

  public SortComparator(Direction direction, String property, String... rest) {
    this(direction, contact(ArrayList::new, property, rest));
  }

  public SortComparator(Direction direction, List<String> properties) {
    this(new Sort(direction, properties));
  }

  public SortComparator(Sort sort) {
    Objects.requireNonNull(sort, "sort");
    // For orders a then b, the result is a's comparison unless it is zero, in which case b's is
    // used; a Sort with no orders reduces to nothing, so orElseThrow rejects it.
    comparator = StreamSupport.stream(sort.spliterator(), false) //
        .<Comparator<T>> map(OrderComparator<T>::new) //
        .reduce(Comparator::thenComparing) //
        .orElseThrow(() -> new IllegalArgumentException("Sort must have at lease 1 order"));
  }

  @Override
  public int compare(T o1, T o2) {
    return comparator.compare(o1, o2);
  }

}
