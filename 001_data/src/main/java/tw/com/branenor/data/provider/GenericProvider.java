/*
 * Gathers the instance fields of a class into a list. getFields walks the class with Spring's
 * ReflectionUtils.doWithFields, which also visits superclass fields, and checks each field against
 * the filter built by whichToCollect. For each field that passes, the subclass's FieldCallback
 * decides what to add.
 */
package tw.com.branenor.data.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.ReflectionUtils.FieldCallback;
import org.springframework.util.ReflectionUtils.FieldFilter;

import tw.com.branenor.data.provider.filter.FieldFilters;
import tw.com.branenor.data.provider.filter.FinalFieldFilter;
import tw.com.branenor.data.provider.filter.StaticFieldFilter;
import tw.com.branenor.data.provider.filter.TransientFieldFilter;

public abstract class GenericProvider {

  protected Logger log = LoggerFactory.getLogger(getClass());
  
  /**
   * 收集以 clazz 找出來的所有 fields
   * 
   * @param clazz
   * @param filters
   */
  @SuppressWarnings("unchecked")
  public <T> Collection<T> getFields(Class<?> clazz, Collection<FieldFilter> filters) {
    Objects.requireNonNull(clazz);
    log.trace("Collecting fields of {} ", clazz);
    Collection<T> fields = new ArrayList<T>();
    // The subclass callback must add into this same fields list, because the method returns only
    // what that callback put there.
    ReflectionUtils.doWithFields(clazz, getFieldCallback(fields), whichToCollect(filters));
    return fields;
  }

  protected abstract <T> FieldCallback getFieldCallback(Collection<T> fields);
  
  /**
   * 中客製化欄位提供過濾條件
   * 
   * @param customizeFilters
   */
  protected FieldFilter whichToCollect(Collection<FieldFilter> customizeFilters) {
    Objects.requireNonNull(customizeFilters);
    Collection<FieldFilter> filters = new ArrayList<>();
    filters.add(new FinalFieldFilter());
    filters.add(new StaticFieldFilter());
    filters.add(new TransientFieldFilter());
    // The default filters come first, and FieldFilters stops at the first rejection, so custom
    // filters only see fields that are not final, static or transient. An empty collection leaves
    // just those three filters.
    filters.addAll(customizeFilters);
    return new FieldFilters(filters);
  }
  
}
