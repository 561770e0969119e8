package tw.com.branenor.commons.thread;

import java.util.Optional;
import java.util.function.Supplier;

import tw.com.branenor.commons.lang.UncheckedCloseable;

/**
 * A {@link ThreadLocal} whose values are set for a scope: closing what {@link #set(Object)}
 * returns puts back the value the thread had before.
 */
public class ImprovedThreadLocal<T> {

  private final ThreadLocal<T> threadLocal;

  public ImprovedThreadLocal(Supplier<ThreadLocal<T>> threadLocalSupplier) {
    this.threadLocal = threadLocalSupplier.get();
  }

  public UncheckedCloseable set(T value) {
    T previous = threadLocal.get();
    threadLocal.set(value);
    return () -> {
      if (previous == null) {
        threadLocal.remove();
      } else {
        threadLocal.set(previous);
      }
    };
  }

  public Optional<T> tryGet() {
    return Optional.ofNullable(threadLocal.get());
  }

  public void remove() {
    threadLocal.remove();
  }
}
