/*
 * Accepts a field only when the target object's bean property of the same name is non-null,
 * reading it through its getter via PropertyUtils.
 */
package tw.com.branenor.data.provider.filter;

import java.lang.reflect.Field;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.util.ReflectionUtils.FieldFilter;

/**
 * 用來過濾 field 是 null 的欄位
 * 
 *
 */
@Slf4j
public class NullValueFieldFilter implements FieldFilter {

  final Object target;

  public NullValueFieldFilter(Object target) {
    this.target = target;
  }

  @Override
  public boolean matches(Field field) {
    Objects.requireNonNull(field);
    try {
      return PropertyUtils.getProperty(target, field.getName()) != null;
    } catch (Exception e) {
      // Any failure, such as a missing or unreadable getter, is logged at debug level, and the
      // field is rejected instead of the exception being thrown.
      log.debug(e.getMessage(), e);
      return false;
    }
  }
}
