package tw.com.branenor.commons.lang;

/**
 * An {@link AutoCloseable} whose close throws nothing checked.
 */
@FunctionalInterface
public interface UncheckedCloseable extends AutoCloseable {

  @Override
  void close();
}
