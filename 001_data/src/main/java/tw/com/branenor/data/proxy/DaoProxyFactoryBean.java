/*
 * Spring FactoryBean whose five properties are filled through its setters from bean definition
 * property values. getObject then builds a cglib proxy that extends beanClass, implements
 * beanInterfaces and hands every call to DaoAroundAdvice.
 */
package tw.com.branenor.data.proxy;

import net.sf.cglib.proxy.Enhancer;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.context.ApplicationContext;

import tw.com.branenor.data.dao.Dao;

/**
 * 以 cglib 建立繼承 beanClass 並實作 beanInterfaces 的 proxy,<br>
 * 所有 method 呼叫都會轉給 targetDao 的 bean 執行
 * 
 *
 */
public class DaoProxyFactoryBean implements FactoryBean<Object> {

  private ApplicationContext applicationContext;
  private String scope;
  private Class<?>[] beanInterfaces;
  private Class<?> beanClass;
  private Class<? extends Dao<?, ?>> targetDao;

  @Override
  public Object getObject() throws Exception {
    Enhancer en = new Enhancer();
    en.setInterfaces(beanInterfaces);
    en.setSuperclass(beanClass);
    en.setCallback(new DaoAroundAdvice(applicationContext, targetDao));
    // create() builds the subclass through its no-argument constructor. The advice keeps the
    // context and targetDao present at this moment, so both must already be set.
    return en.create();
  }

  @Override
  public Class<?> getObjectType() {
    // Returning beanClass lets Spring match the proxy by type before creating it.
    return beanClass;
  }

  @Override
  public boolean isSingleton() {
    // Only the scope singleton, in any letter case, counts as singleton. A null scope or prototype
    // returns false, so Spring builds a fresh proxy for each lookup.
    return "singleton".equalsIgnoreCase(scope);
  }

  public void setApplicationContext(ApplicationContext applicationContext) {
    this.applicationContext = applicationContext;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public void setBeanClass(Class<?> beanClass) {
    this.beanClass = beanClass;
  }

  public void setTargetDao(Class<? extends Dao<?, ?>> targetDao) {
    this.targetDao = targetDao;
  }

  public void setBeanInterfaces(Class<?>[] beanInterfaces) {
    this.beanInterfaces = beanInterfaces;
  }

}
