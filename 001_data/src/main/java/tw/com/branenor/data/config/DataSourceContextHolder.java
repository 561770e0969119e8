package tw.com.branenor.data.config;

import java.util.Objects;
import java.util.Optional;

import tw.com.branenor.commons.thread.ImprovedThreadLocal;

/**
 * 於目前Thread中啟動目標 {@link DataSource}
 * 
 *<pre> {@code
 *private User findUserWithOldData(Long id) {
 * try (AutoCloseable context = DataSourceContextHolder.setDataSource("myoldDataSource")) {
 *   return userService.findOne(id);
 * } catch (Exception e) {
 *   throw Throwables.propagate(e);
 * }
 * }</pre>
 * 
 * @see CustomerRoutingDataSource
 */
public final class DataSourceContextHolder {
	
	private DataSourceContextHolder(){}
	
	/**
	 * Holds one data source name per thread.
	 */
	private static final ImprovedThreadLocal<String> contextHolder = new ImprovedThreadLocal<>(ThreadLocal::new);
	
	/**
	 * Uses the enum name, e.g. TYPE.EMBEDDED gives "EMBEDDED", which matches
	 * EmbeddedDataSourceDefinition.name().
	 */
	public static AutoCloseable setDataSource(DataSourceDefinitions.TYPE dataSourceType) {
		return setDataSource(Objects.requireNonNull(dataSourceType).name());
	}
	
	/**
	 * Callers close the returned handle to end the scope, as in the example above.
	 */
	public static AutoCloseable setDataSource(String dataSourceName) {
		Objects.requireNonNull(dataSourceName, "dataSource cannot be null");
		return contextHolder.set(dataSourceName);
	}
	
	/**
	 * Empty when nothing is set, in which case the routing data source falls back to its default
	 * target.
	 */
	public static Optional<String> getDataSource() {
		return contextHolder.tryGet();
	}
	
	public static void clearDataSource() {
		contextHolder.remove();
	}
}
