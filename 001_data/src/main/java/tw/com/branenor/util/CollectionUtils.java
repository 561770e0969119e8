package tw.com.branenor.util;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

public final class CollectionUtils {

  private CollectionUtils() {}

  /**
   * A list from the factory holding first, then the rest.
   */
  @SafeVarargs
  public static <T> List<T> contact(Supplier<? extends List<T>> factory, T first, T... rest) {
    List<T> list = factory.get();
    list.add(first);
    list.addAll(Arrays.asList(rest));
    return list;
  }
}
