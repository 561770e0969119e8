/*
 * Static helpers that find the Entity class a Dao type names in its declared generic interfaces,
 * and quote string arguments.
 */
package tw.com.branenor.data.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Optional;

import tw.com.branenor.data.dao.Dao;
import tw.com.branenor.data.entity.Entity;

public class DaoUtil {

  public static Optional<Class<?>> lookupEntityClass(final Type daoType) {
    // Casts straight to Class, so a ParameterizedType input throws ClassCastException.
    return lookupEntityClass((Class<?>) daoType);
  }

  public static Optional<Class<?>> lookupEntityClass(final Class<?> daoClass) {
    if (!Dao.class.isAssignableFrom(daoClass))
      return Optional.empty();
    // Only interfaces the class itself declares are scanned, and the first Entity-assignable type
    // argument wins, so arguments <Long, Emp> with Emp an Entity give Emp.
    for (final Type t : daoClass.getGenericInterfaces())
      if (t instanceof ParameterizedType)
        for (final Type genericType : ((ParameterizedType) t).getActualTypeArguments()) {
          final Class<?> genericClass = (Class<?>) genericType;
          if (Entity.class.isAssignableFrom(genericClass))
            return Optional.of(genericClass);
        }
    return Optional.empty();
  }

  /**
   * 鑑別是否為 String, 如果是, 幫它加上單引號
   */
  public static Object quoteArgument(Object value) {
    // For example abc returns 'abc', while null and non-strings are returned unchanged.
    if (Objects.nonNull(value) && value instanceof String) {
      return new StringBuffer()
          .append("'")
          .append(value)
          .append("'")
          .toString();
    }
    return value;
  }
}
