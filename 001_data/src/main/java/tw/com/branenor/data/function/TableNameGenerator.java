package tw.com.branenor.data.function;

import java.util.function.Function;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tw.com.branenor.data.CaseHandler;
import tw.com.branenor.util.StringUtils;

/**
 * 根據 entity 的類別推算出對應的目標資料表名稱
 * <p>
 * 產生表名的規則
 * <ul>
 * <li>{@link Table#name()}</li>
 * <li>{@link Entity#name()}</li>
 * <li>根據類別名稱: entity 的類別名稱可能會被繼承, 為了不產生不必要的表名, 必須移除被 {@link #CGLIB_PROXY_PREFIX CGLIB} 無意識注入上的字串</li>
 * </ul>
 */
public class TableNameGenerator implements Function<Class<?>, String> {

  private static final Logger log = LoggerFactory.getLogger(TableNameGenerator.class);

  public static final String CGLIB_PROXY_PREFIX = "$$EnhancerByCGLIB$$";

  @Override
  public String apply(Class<?> clazz) {
    // Precedence is the @Table name, then the @Entity name, then the class simple name. A blank
    // name falls through to the next rule.
    Table table = clazz.getAnnotation(Table.class);
    if (table != null && StringUtils.isNotBlank(table.name())) {
      return table.name();
    }
    Entity entity = clazz.getAnnotation(Entity.class);
    if (entity != null && StringUtils.isNotBlank(entity.name())) {
      // This is still honoured, but a warning is logged on every call.
      log.warn("Please use @{} in place of @{} to define table name for '{}'", Table.class.getSimpleName(), Entity.class.getSimpleName(), clazz.getName());
      return entity.name();
    }

    // The simple name drops the package, so same-named classes in different packages map to the
    // same table.
    String className = clazz.getSimpleName();
    // 有時候, 不知道為什麼, spring 可能會去猜測 entity 是被定義在 cglib proxy 裡頭, 所以這裡強制拿掉
    if (StringUtils.contains(className, CGLIB_PROXY_PREFIX)) {
      // Keeps the part before the marker, e.g. Foo$$EnhancerByCGLIB$$1a2b becomes Foo.
      className = StringUtils.substringBefore(className, CGLIB_PROXY_PREFIX);
    }
    return new CaseHandler().java2db(StringUtils.uncapitalize(className));
  }
}
