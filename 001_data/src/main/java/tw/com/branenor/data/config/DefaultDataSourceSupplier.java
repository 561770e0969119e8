/*
 * Builds a new HikariDataSource on every call from the shared properties. It sets the driver class
 * when present, then the URL, username and password, then every hikari.-prefixed key as a Hikari
 * property without the prefix; for example, hikari.maximumPoolSize=10 sets maximumPoolSize.
 */
package tw.com.branenor.data.config;

import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.util.PropertyElf;

import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import tw.com.branenor.commons.properties.LinkedProperties;

class DefaultDataSourceSupplier implements Supplier<DataSource> {

	private static final String HIKARI_PREFIX = "hikari.";

	@Override
	public DataSource get() {
		LinkedProperties properties = AbstractDataSourceConfiguration.DATASOURCE_PROPS;
		HikariDataSource dataSource = new HikariDataSource();
		properties.tryProperty(DatabaseDefinition.DRIVER_CLASS).ifPresent(dataSource::setDriverClassName);
		dataSource.setJdbcUrl(properties.getProperty(DatabaseDefinition.URL));
		dataSource.setUsername(properties.getProperty(DatabaseDefinition.USERNAME));
		dataSource.setPassword(properties.getProperty(DatabaseDefinition.PASSWORD));
		Properties hikariProps = collectHikariConfigs(properties);
		// Applied after the explicit settings, so a hikari.jdbcUrl key would replace the URL.
		PropertyElf.setTargetFromProperties(dataSource, hikariProps);

		return dataSource;
	}

	private Properties collectHikariConfigs(Properties properties) {
		// replaceFirst takes a regex whose dot matches any character, but each kept key starts
		// with the prefix, so the prefix itself is what gets removed.
		return properties.entrySet().stream()
				.filter(e -> e.getKey().toString().startsWith(HIKARI_PREFIX))
				.collect(Collectors.toMap(
						e -> e.getKey().toString().replaceFirst(HIKARI_PREFIX, ""),
						Map.Entry::getValue,
						(Object u, Object v) -> v,
						Properties::new));
	}

}
