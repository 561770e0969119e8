/*
 * Accepts a field unless its JPA @Column sets updatable = false. Fields without @Column always
 * pass, and a null field throws NullPointerException.
 */
package tw.com.branenor.data.provider.filter;

import java.lang.reflect.Field;
import java.util.Objects;

import javax.persistence.Column;

import org.springframework.util.ReflectionUtils.FieldFilter;

/**
 * 判斷是否可以使用 {@link Column} 裡的 updatable 為條件
 * 
 *
 */
public class UpdatableFieldFilter implements FieldFilter {

  @Override
  public boolean matches(Field field) {
    Objects.requireNonNull(field);
    Column column = field.getAnnotation(Column.class);
    return column == null || column.updatable();
  }

}
