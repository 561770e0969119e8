/*
 * Turns each type annotated with @ProxyDao under the base packages, interfaces and abstract
 * classes included, into a bean whose instance is a cglib proxy that forwards calls to the DAO
 * named in the annotation. basePackages and candidateComponentProvider feed the scan of the
 * inherited base class. register takes a scanned definition, resolves its class, rewrites it into
 * a DaoProxyFactoryBean definition and registers it. The context stored by setApplicationContext
 * is copied into each rewritten definition, so it must be set before register runs.
 */
package tw.com.branenor.data.proxy;

import static java.util.Objects.requireNonNull;
import static java.util.Optional.ofNullable;
import static org.springframework.beans.factory.config.BeanDefinition.SCOPE_SINGLETON;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.Scope;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Component;

import tw.com.branenor.commons.proxy.AbstractBeanDefinitionRegistryPostProcessor;
import tw.com.branenor.data.dao.Dao;

/**
 * @see ProxyDao
 * @see BeanDefinitionRegistryPostProcessor
 * 
 *
 */
@Component
public class ProxyDaoBeanDefinitionRegistryPostProcessor extends AbstractBeanDefinitionRegistryPostProcessor
    implements ApplicationContextAware {

  private static Logger log = LoggerFactory.getLogger(ProxyDaoBeanDefinitionRegistryPostProcessor.class);

  private final String[] basePackages;
  private ApplicationContext applicationContext;

  /**
   * This is the default scan root. The varargs constructor takes any other package list and
   * rejects a null array.
   */
  public ProxyDaoBeanDefinitionRegistryPostProcessor() {
    this("tw.com.branenor.data");
  }

  public ProxyDaoBeanDefinitionRegistryPostProcessor(String... basePackages) {
    this.basePackages = requireNonNull(basePackages);
  }

  /**
   * 將 beanClass 中的必要用資訊取出放置到 scan 到的 bean defination 中<br>
   * 並改變成 {@link DaoProxyFactoryBean} 以創建 proxy object<br>
   */
  private void createProxyIntoBeanDefinition(GenericBeanDefinition definition, Class<?> beanClass) {
    Class<? extends Dao<?, ?>> targetDao = beanClass.getAnnotation(ProxyDao.class).value();
    // A missing @Scope means singleton. For example, @Scope("prototype") stores prototype,
    // DaoProxyFactoryBean then reports it as not a singleton, and each lookup builds a new proxy.
    String scope = ofNullable(beanClass.getAnnotation(Scope.class)).map(Scope::value).orElse(SCOPE_SINGLETON);

    log.debug("Creating {} proxy dao of '{}' to '{}' with {}", scope, beanClass.getName(), targetDao.getName(),
        beanClass.getInterfaces());
    // These property names match the DaoProxyFactoryBean setters, so Spring injects them once the
    // bean class is switched below.
    definition.getPropertyValues().add("applicationContext", applicationContext);
    definition.getPropertyValues().add("beanInterfaces", beanClass.getInterfaces());
    definition.getPropertyValues().add("beanClass", beanClass);
    definition.getPropertyValues().add("targetDao", targetDao);
    definition.getPropertyValues().add("scope", scope);
    // Swapping the class last keeps the scanned type available as beanClass while the container
    // now instantiates the factory bean.
    definition.setBeanClass(DaoProxyFactoryBean.class);
  }

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
    this.applicationContext = applicationContext;
  }

  @Override
  protected String[] basePackages() {
    return basePackages;
  }

  @Override
  protected ClassPathScanningCandidateComponentProvider candidateComponentProvider() {
    // Without this override the scanner would skip interfaces and abstract classes, which cglib
    // can still implement or subclass.
    ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false) {
      @Override
      protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
        // accept any independent (top-level or static nested) type, abstract classes and interfaces included
        return beanDefinition.getMetadata().isIndependent();
      }
    };
    provider.addIncludeFilter(new AnnotationTypeFilter(ProxyDao.class)); // any class/interface annotated with @ProxyDao
    return provider;
  }

  @Override
  protected void register(GenericBeanDefinition beanDefinition, BeanDefinitionRegistry registry) {
    // If the class cannot be loaded, nothing is registered for that definition.
    getBeanClass(beanDefinition).ifPresent(clazz -> {
      // The name is generated before the definition is rewritten, so it comes from the scanned
      // type and not from DaoProxyFactoryBean.
      String beanName = beanNameGenerator.generateBeanName(beanDefinition, registry);
      createProxyIntoBeanDefinition(beanDefinition, clazz);
      registry.registerBeanDefinition(beanName, beanDefinition);
    });
  }

  private Optional<Class<?>> getBeanClass(BeanDefinition beanDefinition) {
    // The cast requires a GenericBeanDefinition; any other kind of definition throws
    // ClassCastException.
    GenericBeanDefinition definition = (GenericBeanDefinition) beanDefinition;
    // When the definition holds only a class name, the class is loaded with Class.forName instead.
    if (definition.hasBeanClass()) {
      return Optional.of(definition.getBeanClass());
    }
    try {
      return Optional.of(Class.forName(definition.getBeanClassName()));
    } catch (ClassNotFoundException e) {
      log.error("Faild to get bean class: [{}]", definition.getBeanClassName(), e);
      return Optional.empty();
    }
  }

}
