/*
 * Definition named EMBEDDED, ACTIVE at construction, that starts a new embedded database on each
 * get.
 */
package tw.com.branenor.data.config;

import tw.com.branenor.commons.enums.Status;

public class EmbeddedDataSourceDefinition extends DataSourceDefinitionImpl {

	public EmbeddedDataSourceDefinition() {
		super(DataSourceDefinitions.TYPE.EMBEDDED.name(), new EmbeddedDataSourceSupplier(), Status.ACTIVE);
	}
}
