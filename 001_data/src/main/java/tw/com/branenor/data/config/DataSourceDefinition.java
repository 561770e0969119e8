/*
 * A named data source supplier with a status that decides whether routing uses it.
 */
package tw.com.branenor.data.config;

import java.util.function.Supplier;

import javax.sql.DataSource;

import tw.com.branenor.commons.enums.Status;

public interface DataSourceDefinition {

	Supplier<DataSource> getDataSource();

	Status getStatus();

	String name();

}
