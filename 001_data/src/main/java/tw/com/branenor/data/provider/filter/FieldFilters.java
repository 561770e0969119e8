/*
 * Combines several FieldFilter instances into one that accepts a field only when every filter
 * accepts it, and logs at trace level which filter turned a field away.
 */
package tw.com.branenor.data.provider.filter;

import static java.util.Objects.requireNonNull;
import static java.util.stream.Stream.of;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ReflectionUtils.FieldFilter;

/**
 * 按照傳入的條件決定是否過濾 matches 的條件
 * 
 *
 */
public class FieldFilters implements FieldFilter {
  
  private final Logger log = LoggerFactory.getLogger(getClass());
  private final Collection<FieldFilter> filters;
  
  
  public FieldFilters(Collection<FieldFilter> filters) {
    this.filters = requireNonNull(filters, "filters");
  }
  
  /**
   * The first filter is required and the varargs may be null or empty, so new FieldFilters(a)
   * holds one filter and new FieldFilters(a, b, c) holds three.
   */
  public FieldFilters(FieldFilter filter, FieldFilter... filters) {
    this.filters = new ArrayList<>();
    this.filters.add(requireNonNull(filter, "filter"));
    if (filters != null && filters.length > 0) {
      of(filters).forEach(this.filters::add);
    }
  }
  
  public FieldFilters(FieldFilter[] filters) {
    this.filters = new ArrayList<>();
    of(requireNonNull(filters, "filters")).forEach(this.filters::add);
  }

  @Override
  public boolean matches(Field field) {
    // allMatch stops at the first false, so later filters are not called for a rejected field.
    // With no filters at all, every field matches.
    return filters.stream().allMatch(filter -> {
      boolean match = filter.matches(field);
      if(!match) {
        log.trace("By pass {}.{}, NOT matches {}", field.getDeclaringClass().getSimpleName(), field.getName(), filter.getClass().getSimpleName());
      }
      return match;
    });
  }

}
