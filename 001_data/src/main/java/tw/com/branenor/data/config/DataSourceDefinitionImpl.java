/*
 * Plain DataSourceDefinition, built either through constructors or as a bean through setters; both
 * paths reject null values. A given DataSource is wrapped in a supplier that returns that same
 * instance, while a given supplier decides for itself whether get creates a new one. It defines no
 * equals, so comparisons elsewhere are by identity.
 */
package tw.com.branenor.data.config;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.springframework.beans.factory.InitializingBean;

import tw.com.branenor.commons.enums.Status;

public class DataSourceDefinitionImpl implements DataSourceDefinition, InitializingBean {

	private String name;

	private Supplier<DataSource> dataSourceSupplier;

	private Status status;

	/**
	 * Leaves every field null; name and a data source must be set by setter before
	 * afterPropertiesSet, or it throws.
	 */
	public DataSourceDefinitionImpl() {
	}
	
	public DataSourceDefinitionImpl(String name, DataSource dataSource) {
		this(name, dataSource, Status.ACTIVE);
	}

	public DataSourceDefinitionImpl(String name, DataSource dataSource, Status status) {
		this.name = Objects.requireNonNull(name, "name");
		// Checked before the lambda captures it, so a null fails at construction rather than at
		// the first get.
		Objects.requireNonNull(dataSource, "dataSource");
		this.dataSourceSupplier = () -> dataSource;
		this.status = Objects.requireNonNull(status, "status");
	}
	
	public DataSourceDefinitionImpl(String name, Supplier<DataSource> dataSourceSupplier) {
		this(name, dataSourceSupplier, Status.ACTIVE);
	}

	public DataSourceDefinitionImpl(String name, Supplier<DataSource> dataSourceSupplier, Status status) {
		this.name = Objects.requireNonNull(name, "name");
		this.dataSourceSupplier = Objects.requireNonNull(dataSourceSupplier, "dataSourceSupplier");
		this.status = Objects.requireNonNull(status, "status");
	}
	
	public void setName(String name) {
		this.name = Objects.requireNonNull(name, "name");
	}
	
	public void setDataSource(DataSource dataSource) {
		Objects.requireNonNull(dataSource, "dataSource");
		setDataSourceSupplier(() -> dataSource);
	}
	
	public void setDataSourceSupplier(Supplier<DataSource> dataSourceSupplier) {
		this.dataSourceSupplier = Objects.requireNonNull(dataSourceSupplier, "dataSourceSupplier");
	}
	
	public void setStatus(Status status) {
		this.status = Objects.requireNonNull(status, "status");
	}

	@Override
	public Supplier<DataSource> getDataSource() {
		return dataSourceSupplier;
	}

	@Override
	public Status getStatus() {
		return status;
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		Objects.requireNonNull(name, "name");
		Objects.requireNonNull(dataSourceSupplier, "dataSourceSupplier");
		// Status is the only optional field; when unset, it becomes ACTIVE.
		this.status = Optional.ofNullable(status).orElse(Status.ACTIVE);
	}

}
