/*
 * Starts an embedded database of the type named by dataSource.database. It runs the
 * comma-separated scripts from dataSource.embeddedDatabase.scripts as UTF-8 and ignores failed
 * DROP statements.
 */
package tw.com.branenor.data.config;

import java.util.Optional;
import java.util.Properties;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

class EmbeddedDataSourceSupplier implements Supplier<DataSource> {

	private Properties properties;
	
	@Override
	public DataSource get() {
		// Set on each get before getEmbeddedDatabaseType reads it, so that method relies on get
		// having run first.
		properties = AbstractDataSourceConfiguration.DATASOURCE_PROPS;
		EmbeddedDatabaseBuilder builder = new EmbeddedDatabaseBuilder()
				.setType(getEmbeddedDatabaseType())
                .setScriptEncoding("UTF-8")
                .ignoreFailedDrops(true);
		
		Optional.ofNullable(properties.get(DatabaseDefinition.SCRIPTS))
			.map(this::getScripts)
			.ifPresent(builder::addScripts);
		
		return builder.build();
	}
	
	protected EmbeddedDatabaseType getEmbeddedDatabaseType(){
		// A missing property or a name outside EmbeddedDatabaseType throws.
		return EmbeddedDatabaseType.valueOf(properties.getProperty(DatabaseDefinition.DATABASE));
	}
	
	protected String[] getScripts(Object scripts){
		// Only the whole value is trimmed: "a.sql, b.sql" gives "a.sql" and " b.sql". A blank
		// value gives null, so no scripts are added.
		return Optional.ofNullable(scripts)
				.map(String::valueOf)
				.map(StringUtils::trimToNull)
				.map(s -> s.split(","))
				.orElse(null);
	}
	
}
