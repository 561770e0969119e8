package tw.com.branenor.commons.function;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Lets code that throws checked exceptions run where no checked exception may be declared.
 */
public final class Unchecked {

  private Unchecked() {}

  @FunctionalInterface
  public interface CheckedConsumer<T> {
    void accept(T t) throws Exception;
  }

  @FunctionalInterface
  public interface CheckedFunction<T, R> {
    R apply(T t) throws Exception;
  }

  /**
   * Throws the given exception on unchanged; declared to return a RuntimeException so that callers
   * can write {@code throw Unchecked.rethrow(e)}.
   */
  public static RuntimeException rethrow(Throwable e) {
    return Unchecked.<RuntimeException>sneakyThrow(e);
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> E sneakyThrow(Throwable e) throws E {
    throw (E) e;
  }

  public static <T> Consumer<T> accept(CheckedConsumer<T> consumer) {
    return t -> {
      try {
        consumer.accept(t);
      } catch (Exception e) {
        throw rethrow(e);
      }
    };
  }

  public static <T, R> Function<T, R> apply(CheckedFunction<T, R> function) {
    return t -> {
      try {
        return function.apply(t);
      } catch (Exception e) {
        throw rethrow(e);
      }
    };
  }
}
