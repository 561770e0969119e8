/*
 * Definition named DEFAULT, ACTIVE at construction, that builds a new Hikari pool from
 * datasource.properties on each get.
 */
package tw.com.branenor.data.config;

import tw.com.branenor.commons.enums.Status;

public class DefaultDataSourceDefinition extends DataSourceDefinitionImpl {

	public DefaultDataSourceDefinition() {
		super(DataSourceDefinitions.TYPE.DEFAULT.name(), new DefaultDataSourceSupplier(), Status.ACTIVE);
	}
}
