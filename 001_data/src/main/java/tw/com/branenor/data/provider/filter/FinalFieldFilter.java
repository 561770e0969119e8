/*
 * Accepts only fields without the final modifier, so final members are never collected; a null
 * field throws NullPointerException.
 */
package tw.com.branenor.data.provider.filter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

import org.springframework.util.ReflectionUtils.FieldFilter;

public class FinalFieldFilter implements FieldFilter {

  @Override
  public boolean matches(Field field) {
    Objects.requireNonNull(field);
    return !Modifier.isFinal(field.getModifiers());
  }

}
