/*
 * Registers bean definitions found by classpath scanning before Spring creates any beans.
 * Subclasses name the packages, build the scanner and decide how each candidate is registered.
 * postProcessBeanDefinitionRegistry drives the loop, and the bean factory phase does nothing.
 */
package tw.com.branenor.commons.proxy;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.BeanNameGenerator;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;

/**
 * Scans each of {@link #basePackages()} with {@link #candidateComponentProvider()} and hands every
 * candidate found to {@link #register(GenericBeanDefinition, BeanDefinitionRegistry)}.
 */
public abstract class AbstractBeanDefinitionRegistryPostProcessor implements BeanDefinitionRegistryPostProcessor {

  /**
   * Protected so subclasses can name what they register. The annotation-based default takes a
   * stereotype annotation's value, or else the decapitalized short class name.
   */
  protected BeanNameGenerator beanNameGenerator = new AnnotationBeanNameGenerator();

  protected abstract String[] basePackages();

  protected abstract ClassPathScanningCandidateComponentProvider candidateComponentProvider();

  protected abstract void register(GenericBeanDefinition beanDefinition, BeanDefinitionRegistry registry);

  @Override
  public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
    // One provider serves every package, so its filters are built once per call.
    ClassPathScanningCandidateComponentProvider provider = candidateComponentProvider();
    for (String basePackage : basePackages()) {
      for (BeanDefinition candidate : provider.findCandidateComponents(basePackage)) {
        // The cast expects the provider to return GenericBeanDefinition subclasses, as scanned
        // definitions are; any other type throws ClassCastException.
        register((GenericBeanDefinition) candidate, registry);
      }
    }
  }

  @Override
  public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
  }
}
