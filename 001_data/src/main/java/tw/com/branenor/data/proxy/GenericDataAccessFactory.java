/*
 * Looks up entity and DAO beans by type from the Spring application context. It also plugs into
 * the inherited registry post processor with a scanner for Entity subtypes under the given
 * packages, but its register step does nothing, so found types are not registered here. The
 * context arrives through setApplicationContext, and each getter throws NullPointerException if it
 * has not been set first.
 */
package tw.com.branenor.data.proxy;

import static java.util.Objects.requireNonNull;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.stereotype.Component;

import tw.com.branenor.commons.proxy.AbstractBeanDefinitionRegistryPostProcessor;
import tw.com.branenor.data.dao.Dao;
import tw.com.branenor.data.entity.Entity;

/**
 * @see DataAccessFactory
 * 
 *
 */
@Component
public class GenericDataAccessFactory extends AbstractBeanDefinitionRegistryPostProcessor implements DataAccessFactory, ApplicationContextAware {

  private ApplicationContext applicationContext;
  private final String[] basePackages;

  public GenericDataAccessFactory() {
    this("tw.com.branenor.data");
  }

  /**
   * The varargs array itself is kept. A null array throws NullPointerException, while an empty one
   * is accepted.
   */
  public GenericDataAccessFactory(String... basePackages) {
    this.basePackages = requireNonNull(basePackages);
  }

  @Override
  public <T extends Entity<?>> T getEntity(Class<T> requiredEntity) throws BeansException {
    return applicationContext.getBean(requiredEntity);
  }

  @Override
  public <T extends Entity<?>> T getEntity(Class<T> requiredEntity, Object... args) throws BeansException {
    // Spring passes args as explicit constructor or factory method arguments when it creates the
    // instance.
    return applicationContext.getBean(requiredEntity, args);
  }
  
  @Override
  public <T extends Dao<?, ?>> T getDao(Class<T> requiredDao) throws BeansException {
    return applicationContext.getBean(requiredDao);
  }

  @Override
  public <T extends Dao<?, ?>> T getDao(Class<T> requiredDao, Object... args) throws BeansException {
    return applicationContext.getBean(requiredDao, args);
  }

  @Override
  protected String[] basePackages() {
    return basePackages;
  }

  @Override
  protected ClassPathScanningCandidateComponentProvider candidateComponentProvider() {
    ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
    // Default filters are off (the false above), so only types assignable to Entity are picked up,
    // with or without a stereotype annotation. The default candidate check still excludes
    // interfaces and abstract classes.
    provider.addIncludeFilter(new AssignableTypeFilter(Entity.class));
    return provider;
  }

  @Override
  protected void register(GenericBeanDefinition beanDefinition, BeanDefinitionRegistry registry) {
    // do nothing
  }

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
    this.applicationContext = applicationContext;
  }

}
