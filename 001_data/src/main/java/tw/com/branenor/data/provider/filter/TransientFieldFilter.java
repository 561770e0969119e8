/*
 * Rejects a field that has either the JPA @Transient annotation or the Java transient keyword, and
 * either one alone is enough. A null field throws NullPointerException.
 */
package tw.com.branenor.data.provider.filter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

import javax.persistence.Transient;

import org.springframework.util.ReflectionUtils.FieldFilter;

/**
 * fields 中有標記 Transient 則不加入 provider 中
 * 
 *
 */
public class TransientFieldFilter implements FieldFilter {

  @Override
  public boolean matches(Field field) {
    Objects.requireNonNull(field);
    return field.getAnnotation(Transient.class) == null && !Modifier.isTransient(field.getModifiers());
  }

}
