/*
 * Builds the JPA stack that the application's repositories run on. It reads the shared
 * DATASOURCE_PROPS to make a Hibernate vendor adapter, then combines that adapter with the
 * "dataSource" bean in an entity manager factory that scans the entity packages. The
 * EntityManagerFactory that this factory produces backs the JPA transaction manager. Subclasses
 * can add scan packages by overriding entityPackagesToScan. Helper beans and a PageableFactory
 * that creates Spring Data PageRequest objects are also registered here.
 */
package tw.com.branenor.data.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.Database;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import tw.com.branenor.commons.collect.Lists;
import tw.com.branenor.data.dao.GenericCrudDaoImpl;
import tw.com.branenor.data.jpa.support.EntityManagers;
import tw.com.branenor.data.jpa.support.OpenEntityManagerInMethodAspect;
import tw.com.branenor.data.proxy.PageableFactory;

/**
 * Repositories under any dao package below tw.com.branenor.data use these beans and
 * GenericCrudDaoImpl as their base class.
 */
@Configuration
@EnableTransactionManagement
@EnableJpaRepositories(
    basePackages = "tw.com.branenor.data.**.dao",
    entityManagerFactoryRef = "entityManagerFactory",
    transactionManagerRef = "transactionManager",
    repositoryBaseClass = GenericCrudDaoImpl.class
)
public class DataSourceConfiguration extends AbstractDataSourceConfiguration {

  public static final String ENTITY_PACKAGE = "tw.com.branenor.data.**.entity";
  
  public DataSourceConfiguration(DataSourceDefinitions dataSourceDefinitions) {
    // The definitions go to the base class, which owns the shared datasource properties this class
    // reads.
    super(dataSourceDefinitions);
  }

  @Bean
  public JpaVendorAdapter jpaVendorAdapter() {
    HibernateJpaVendorAdapter vendorAdapter = new HibernateJpaVendorAdapter();
    // The DATABASE property is required and must exactly match a constant name of Spring's
    // Database enum (for example "ORACLE"). Database.valueOf throws if it is missing or
    // misspelled.
    vendorAdapter.setDatabase(Database.valueOf(DATASOURCE_PROPS.getProperty(DatabaseDefinition.DATABASE)));
    // GENERATE_DDL and SHOW_SQL are optional, and an absent key leaves the adapter default.
    // Boolean.valueOf returns true only for "true" in any letter case, so a value like "yes" turns
    // the flag off.
    Optional.ofNullable(DATASOURCE_PROPS.getProperty(DatabaseDefinition.GENERATE_DDL))
        .map(Boolean::valueOf).ifPresent(vendorAdapter::setGenerateDdl);
    Optional.ofNullable(DATASOURCE_PROPS.getProperty(DatabaseDefinition.SHOW_SQL))
        .map(Boolean::valueOf).ifPresent(vendorAdapter::setShowSql);
    return vendorAdapter;
  }

  /**
   * 可以由子類別擴展JPA Entity package
   */
  public Collection<String> entityPackagesToScan() {
    // The default adds no packages. A null return is also allowed, because entityManagerFactory
    // wraps the result in Optional before adding it.
    return new ArrayList<>(0);
  }

  @Bean
  public LocalContainerEntityManagerFactoryBean entityManagerFactory(
      @Qualifier("dataSource") DataSource dataSource,
      @Qualifier("jpaVendorAdapter") JpaVendorAdapter jpaVendorAdapter) {
    final LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
    factory.setJpaVendorAdapter(jpaVendorAdapter);
    final Collection<String> packages = Lists.newArrayList(ENTITY_PACKAGE, "org.springframework.data.jpa.convert.threeten");
    Optional.ofNullable(entityPackagesToScan()).ifPresent(packages::addAll);
    // setPackagesToScan takes varargs, so the collection is turned into an array in insertion
    // order.
    factory.setPackagesToScan(packages.stream().toArray(String[]::new));
    factory.setDataSource(dataSource);
    return factory;
  }

  @Bean
  public PlatformTransactionManager transactionManager(
      @Qualifier("entityManagerFactory") LocalContainerEntityManagerFactoryBean entityManagerFactory) {
    final JpaTransactionManager txManager = new JpaTransactionManager();
    // getObject() returns the EntityManagerFactory that the factory bean has already built,
    // because Spring initializes the injected bean before this method runs.
    txManager.setEntityManagerFactory(entityManagerFactory.getObject());
    return txManager;
  }

  @Bean
  public EntityManagers entityManagers() {
    return new EntityManagers();
  }

  @Bean
  public OpenEntityManagerInMethodAspect openEntityManagerInMethodAspect() {
    return new OpenEntityManagerInMethodAspect();
  }

  @Bean
  public PageableFactory pageableFactory() {
    // Each overload maps one to one onto a PageRequest constructor. Pages are zero-based, and
    // PageRequest rejects a negative page or a size below 1.
    return new PageableFactory() {

      @Override
      public Pageable create(int page, int size) {
        return new PageRequest(page, size);
      }

      @Override
      public Pageable create(int page, int size, Sort.Direction direction, String... properties) {
        return new PageRequest(page, size, direction, properties);
      }

      @Override
      public Pageable create(int page, int size, Sort sort) {
        return new PageRequest(page, size, sort);
      }

    };
  }

  /**
   * This constructor calls the superclass's no-argument constructor, so no DataSourceDefinitions
   * are passed to it.
   */
  public DataSourceConfiguration() {}

}
