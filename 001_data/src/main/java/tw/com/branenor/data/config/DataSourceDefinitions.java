/*
 * Holds the target definition, used as the default route, and the other definitions, routed by
 * name; each setter returns this for chaining.
 */
package tw.com.branenor.data.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.sql.DataSource;

public class DataSourceDefinitions {
	
    /**
     * These names equal those of DefaultDataSourceDefinition and EmbeddedDataSourceDefinition, so
     * selecting a TYPE picks that route.
     */
    public static enum TYPE {
        DEFAULT, EMBEDDED
    }

	private DataSourceDefinition targetDataSource;
	private Collection<DataSourceDefinition> otherDataSources;

	public DataSourceDefinition getTargetDataSource() {
		// Stores the fallback DEFAULT definition, so repeated calls return the same object and the
		// identity check against the target stays consistent.
		return targetDataSource = Optional.ofNullable(targetDataSource).orElseGet(DefaultDataSourceDefinition::new);
	}

	public DataSourceDefinitions setTargetDataSource(DataSourceDefinition targetDataSource) {
		this.targetDataSource = targetDataSource;
		return this;
	}
	
	public DataSourceDefinitions setTargetDataSource(String name, DataSource dataSource) {
		this.targetDataSource = new DataSourceDefinitionImpl(name, dataSource);
		return this;
	}
	
	public Collection<DataSourceDefinition> getOtherDataSources() {
		return otherDataSources = Optional.ofNullable(otherDataSources).orElseGet(ArrayList::new);
	}

	public DataSourceDefinitions setOtherDataSources(Collection<DataSourceDefinition> otherDataSources) {
		this.otherDataSources = otherDataSources;
		return this;
	}

	/**
	 * Each entry becomes an ACTIVE definition; a null value throws.
	 */
	public DataSourceDefinitions setOtherDataSources(Map<String, DataSource> otherDataSources) {
		this.otherDataSources = otherDataSources.keySet().stream()
				.map(key -> new DataSourceDefinitionImpl(key, otherDataSources.get(key)))
				.collect(Collectors.toSet());
		return this;
	}
	
	/**
	 * The first entry in the map's iteration order becomes the target, so pass a LinkedHashMap to
	 * control which one it is. Example: {main=a, report=b} gives target main and others {report};
	 * an empty map keeps the old target and leaves the others empty.
	 */
	public DataSourceDefinitions setDataSources(Map<String, DataSource> dataSources) {
		final int[] index = {0};
		Collection<DataSourceDefinition> otherDataSources = new HashSet<>();
		dataSources.forEach((key, value) -> {
			if (index[0] == 0) {
				this.targetDataSource = new DataSourceDefinitionImpl(key, value);
			} else {
				otherDataSources.add(new DataSourceDefinitionImpl(key, value));
			}
			index[0]++;
		});
		this.otherDataSources = otherDataSources;
		return this;
	}
}
