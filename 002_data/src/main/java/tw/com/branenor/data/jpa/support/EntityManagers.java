/*
 * Binds a JPA EntityManager to the current thread for the length of a scope and returns a
 * closeable that undoes the binding. A factory is looked up by bean name in the Spring context,
 * defaulting to "entityManagerFactory". Opening registers a new EntityManagerHolder keyed by that
 * factory in TransactionSynchronizationManager, where Spring's JPA support finds the thread's
 * manager. Scopes nest: opening a factory that is already bound yields a no-op closeable, so only
 * the outermost close unbinds and closes the manager.
 */
package tw.com.branenor.data.jpa.support;

import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.jpa.EntityManagerFactoryUtils;
import org.springframework.orm.jpa.EntityManagerHolder;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import tw.com.branenor.commons.lang.UncheckedCloseable;

/**
 * 提供以 Open EntityManager 為規格的 {@link UncheckedCloseable} API, 讓你可以在 try/catch 裡面使用
 * (通常是 {@link Advisor} 內), 或是使用 {@link OpenEntityManagerInMethod}
 *
 */
@Component
public class EntityManagers {
  
  private static final Logger log = LoggerFactory.getLogger(EntityManagers.class);

  @Autowired
  private ApplicationContext context;
  
  /**
   * Uses the same default bean name as OpenEntityManagerInMethod.
   */
  public UncheckedCloseable open() {
    return open("entityManagerFactory");
  }
  
  public UncheckedCloseable open(String entityManagerFactoryBeanName) {
    return open(lookupEntityManagerFactory(entityManagerFactoryBeanName));
  }
  
  public UncheckedCloseable open(EntityManagerFactory entityManagerFactory) {
    Objects.requireNonNull(entityManagerFactory, "entityManagerFactory");
    // A binding may come from an outer open or a running transaction; that manager is reused, and
    // the empty close leaves it in place.
    if (TransactionSynchronizationManager.hasResource(entityManagerFactory)) {
      log.debug("[{}] already thread-bounded", entityManagerFactory);
      return () ->{};
    }
    log.debug("Opening JPA EntityManager [{}]", entityManagerFactory);
    EntityManager em = entityManagerFactory.createEntityManager();
    TransactionSynchronizationManager.bindResource(entityManagerFactory, new EntityManagerHolder(em));
    // Must run on the opening thread. It unbinds before closing, so no closed manager stays
    // reachable; a second call finds nothing bound and fails inside unbindResource.
    return () -> {
      EntityManagerHolder emHolder = (EntityManagerHolder) TransactionSynchronizationManager.unbindResource(entityManagerFactory);
      log.debug("Closing JPA EntityManager [{}]", entityManagerFactory);
      EntityManagerFactoryUtils.closeEntityManager(emHolder.getEntityManager());
    };
  }
  
  /**
   * Protected so a subclass can resolve factories another way; getBean fails when no bean has this
   * name and type.
   */
  protected EntityManagerFactory lookupEntityManagerFactory(String entityManagerFactoryBeanName) {
    return context.getBean(entityManagerFactoryBeanName, EntityManagerFactory.class);
  }
  
  protected EntityManager createEntityManager(EntityManagerFactory emf) {
    return emf.createEntityManager();
  }

}
