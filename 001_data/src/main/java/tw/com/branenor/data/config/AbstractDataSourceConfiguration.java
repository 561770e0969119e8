/*
 * Base Spring configuration that loads datasource.properties once, at class load, into a shared
 * static table. When no data source definitions were supplied, it picks them from that table, then
 * exposes them as one routing DataSource bean. The target definition becomes the default route,
 * and each other active definition is reachable under its name through DataSourceContextHolder. It
 * also registers the entity persistence callback supplier, the pageable SQL-injection aspect and
 * the bean-validation beans. Its component scan takes only @Component classes in the proxy
 * package.
 */
package tw.com.branenor.data.config;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.stereotype.Component;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;
import org.springframework.validation.beanvalidation.MethodValidationPostProcessor;

import tw.com.branenor.commons.config.BaseConfiguration;
import tw.com.branenor.commons.enums.Status;
import tw.com.branenor.commons.function.Unchecked;
import tw.com.branenor.commons.properties.LinkedProperties;
import tw.com.branenor.data.entity.EntityPersistenceCallbackSupplier;
import tw.com.branenor.data.protection.sqlinjection.PageableSqlInjectionProtectionAspect;

@ComponentScan(basePackages = "tw.com.branenor.data.proxy", useDefaultFilters = false, includeFilters = @ComponentScan.Filter(Component.class))
@EnableAspectJAutoProxy
public abstract class AbstractDataSourceConfiguration extends BaseConfiguration implements InitializingBean {

	private static final Logger log = LoggerFactory.getLogger(AbstractDataSourceConfiguration.class);

	public static final String DATASOURCE_PROPS_PATH1 = "/datasource.properties";
	public static final String DATASOURCE_PROPS_PATH2 = "/database" + DATASOURCE_PROPS_PATH1;

	/**
	 * Not required, so subclasses can leave it unset; afterPropertiesSet then derives it from the
	 * properties.
	 */
	@Autowired(required = false)
	private DataSourceDefinitions dataSourceDefinitions;

	public static LinkedProperties DATASOURCE_PROPS = new LinkedProperties();
	static {
		// Reads the root resource first. Any exception there falls back to the /database/ copy,
		// and if that also fails, only a warning is logged and the table keeps whatever was
		// loaded.
		try (InputStream in = AbstractDataSourceConfiguration.class.getResourceAsStream(DATASOURCE_PROPS_PATH1)) {
			DATASOURCE_PROPS.load(in);
			log.debug("load {} done.", DATASOURCE_PROPS_PATH1);
		} catch (Exception e) {
			try (InputStream in = AbstractDataSourceConfiguration.class.getResourceAsStream(DATASOURCE_PROPS_PATH2)) {
				DATASOURCE_PROPS.load(in);
				log.debug("load {} done.", DATASOURCE_PROPS_PATH2);
			} catch (Exception ee) {
				log.warn("load datasource.properties fail.");
			}
		}
	}
	
	@Override
	public void afterPropertiesSet() throws Exception {
		// Runs only when nothing was injected or passed to the constructor. If dataSource.database
		// equals an EmbeddedDatabaseType name, the embedded database becomes the target and the
		// Hikari DEFAULT definition the other route. Any other value gives empty definitions,
		// whose getters later fall back to DEFAULT. With no such property, the field stays null.
		if(dataSourceDefinitions == null){
			Optional.ofNullable(DATASOURCE_PROPS)
			.map(props -> props.getProperty(DatabaseDefinition.DATABASE))
			.ifPresent(database -> {
				if(Arrays.stream(EmbeddedDatabaseType.values())
				.map(EmbeddedDatabaseType::name)
				.anyMatch(database::equals)){
					dataSourceDefinitions = new DataSourceDefinitions()
					.setTargetDataSource(new EmbeddedDataSourceDefinition())
					.setOtherDataSources(Arrays.asList(new DefaultDataSourceDefinition()));
				} else {
					dataSourceDefinitions = new DataSourceDefinitions();
				}
			});
		}
	}

	public AbstractDataSourceConfiguration(DataSourceDefinitions dataSourceDefinitions) {
		this.dataSourceDefinitions = dataSourceDefinitions;
	}

	public AbstractDataSourceConfiguration() {
	}

	/**
	 * 取得目標 {@link DataSource}
	 * 
	 * @see {@link DataSourceContextHolder#setDataSource(String)} 
	 */
	@Bean(name = "dataSource")
	public DataSource dataSource() throws InstantiationException, IllegalAccessException {
		CustomerRoutingDataSource routingDataSource = new CustomerRoutingDataSource();
		// Calling get() here builds the default data source at the moment this bean is created.
		routingDataSource.setDefaultTargetDataSource(dataSourceDefinitions.getTargetDataSource().getDataSource().get());
		routingDataSource.setTargetDataSources(getOtherDataSources());
		return routingDataSource;
	}

    /**
     * Keys routes by definition name, skipping the target and any non-ACTIVE definition; when a
     * name repeats, the one put last wins. Example: an embedded target with DEFAULT as the other
     * gives {DEFAULT: Hikari pool}.
     */
    private Map<Object, Object> getOtherDataSources() {
		Map<Object, Object> dataSources = new HashMap<>();
		dataSourceDefinitions.getOtherDataSources().stream()
		.filter(d -> !dataSourceDefinitions.getTargetDataSource().equals(d) && Status.ACTIVE.equals(d.getStatus()))
		.forEach(Unchecked.accept(d -> dataSources.put(d.name(), d.getDataSource().get())));
		return dataSources;
	}

	/**
	 * Marked non-lazy so it is created at context start even under a lazy default.
	 */
	@Bean
	@Lazy(false)
	public EntityPersistenceCallbackSupplier entityPersistenceSupport() {
		return new EntityPersistenceCallbackSupplier("by-branenor-data");
	}

	@Bean
	public PageableSqlInjectionProtectionAspect pageableSqlInjectionProtectionAspect() {
		return new PageableSqlInjectionProtectionAspect();
	}

	@Bean
	public LocalValidatorFactoryBean localValidatorFactoryBean() {
		return new LocalValidatorFactoryBean();
	}

	@Bean
	public MethodValidationPostProcessor methodValidationPostProcessor() {
		return new MethodValidationPostProcessor();
	}
}
