/*
 * Integration tests against the Spring context with JPA. An aspect refuses a sort on an unknown
 * property, and its predicate and consumer can be swapped. @OpenEntityManagerInMethod keeps lazy
 * links readable outside transactions, and nested opens share one EntityManager. Virtual and
 * factory-supplied DAOs resolve to context beans. Rows persist across test methods, so each test
 * saves under its own code.
 */
package tw.com.branenor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManagerFactory;

import org.hibernate.LazyInitializationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;
import org.springframework.aop.framework.Advised;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import tw.com.branenor.commons.enums.StoreType;
import tw.com.branenor.commons.lang.UncheckedCloseable;
import tw.com.branenor.data.config.DataSourceConfiguration;
import tw.com.branenor.data.dao.MessageTemplateDao;
import tw.com.branenor.data.entity.MessageTemplate;
import tw.com.branenor.data.jpa.support.EntityManagers;
import tw.com.branenor.data.jpa.support.OpenEntityManagerInMethod;
import tw.com.branenor.data.protection.sqlinjection.PageableSqlInjectionProtectionAspect;
import tw.com.branenor.data.proxy.DataAccessFactory;
import tw.com.branenor.data.proxy.ProxyDao;
import tw.com.branenor.data.rule.dao.RuleContentDao;
import tw.com.branenor.data.rule.dao.RuleRepositoryDao;
import tw.com.branenor.data.rule.entity.RuleContent;
import tw.com.branenor.data.rule.entity.RuleRepository;

/**
 * The aspects, virtual DAOs and the access factory in the context DataSourceConfiguration builds,
 * with the caller's parts declared in {@link Config}.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = { DataSourceConfiguration.class, AspectsAndProxiesTest.Config.class })
public class AspectsAndProxiesTest {

  @Configuration
  static class Config {
    /**
     * RuleWalker is a context bean so that its annotated method can be advised; an instance made
     * with new gets no proxy.
     */
    @Bean
    public RuleWalker ruleWalker() {
      return new RuleWalker();
    }

    /**
     * Prototype scope means each lookup builds a new template; the access factory test reads this
     * bean's local name.
     */
    @Bean
    @Scope("prototype")
    public MessageTemplate declaredTemplate() {
      return new MessageTemplate("BEAN", "declared");
    }
  }

  public static class RuleWalker {
    @Autowired RuleRepositoryDao ruleRepositoryDao;

    /**
     * Keeps an EntityManager open through the call, so the lazy ruleContents collection can load
     * after findOne returns.
     */
    @OpenEntityManagerInMethod
    public int contentsInOpenEntityManager(String id) {
      return ruleRepositoryDao.findOne(id).getRuleContents().size();
    }

    /**
     * The same body without the annotation touches the collection after the DAO's EntityManager is
     * gone.
     */
    public int contents(String id) {
      return ruleRepositoryDao.findOne(id).getRuleContents().size();
    }
  }

  // An abstract class with no implementation; ProxyDao has the context supply a bean that forwards
  // its methods to MessageTemplateDao.
  @ProxyDao(MessageTemplateDao.class)
  public static abstract class VirtualTemplates {
    public abstract MessageTemplate findByCode(String code);
  }

  // Prototype scope on the virtual DAO makes each getBean return a new proxy.
  @ProxyDao(MessageTemplateDao.class)
  @Scope("prototype")
  public static abstract class PrototypeTemplates {
    public abstract long count();
  }

  @Autowired ApplicationContext context;
  @Autowired MessageTemplateDao messageTemplateDao;
  @Autowired RuleRepositoryDao ruleRepositoryDao;
  @Autowired RuleContentDao ruleContentDao;
  @Autowired RuleWalker ruleWalker;
  @Autowired EntityManagers entityManagers;
  @Autowired EntityManagerFactory entityManagerFactory;

  @Test
  public void sortOnAnUnknownPropertyIsRefusedBeforeTheQuery() {
    messageTemplateDao.save(new MessageTemplate("SORT", "sorted"));
    MessageTemplate example = new MessageTemplate();
    example.setCode("SORT");
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> messageTemplateDao.findByCondition(example, new PageRequest(0, 5, new Sort("nope"))));
    // The message shows the refusal came from the sort check rather than the database.
    assertTrue(e.getMessage().contains("is not acceptable for"));
    // A sort on the real property code passes and finds the one SORT row.
    assertEquals(1, messageTemplateDao.findByCondition(example, new PageRequest(0, 5, new Sort("code"))).size());
  }

  @Test
  public void sortRulesFollowColumnNamesAndTheReplacedPredicateAndConsumer() throws Exception {
    // A new aspect starts with its default predicate and consumer, separate from the context's
    // instance.
    PageableSqlInjectionProtectionAspect aspect = new PageableSqlInjectionProtectionAspect();
    // around the repository itself, past the context's own aspect
    AspectJProxyFactory factory = new AspectJProxyFactory(((Advised) messageTemplateDao).getTargetSource().getTarget());
    factory.addAspect(aspect);
    MessageTemplateDao guarded = factory.getProxy();
    MessageTemplate example = new MessageTemplate();
    // a @Column name stands for its field, in any case
    guarded.findByCondition(example, new PageRequest(0, 5, new Sort("Description")));
    // The field name localName is refused, since sort properties are matched by column names.
    assertThrows(IllegalArgumentException.class, () -> guarded.findByCondition(example, new PageRequest(0, 5, new Sort("localName"))));
    guarded.findByCondition(example, new PageRequest(0, 5));

    // A predicate returning true accepts any sort, so localName now passes.
    aspect.setPredicate((fields, pageable) -> true);
    guarded.findByCondition(example, new PageRequest(0, 5, new Sort("localName")));
    List<String> unmatched = new ArrayList<>();
    // A predicate returning false rejects even code; the swapped consumer records the method name
    // instead of throwing IllegalArgumentException.
    aspect.setPredicate((fields, pageable) -> false);
    aspect.setUnmatchConsumer((signature, args) -> unmatched.add(signature.getName()));
    guarded.findByCondition(example, new PageRequest(0, 5, new Sort("code")));
    assertEquals(1, unmatched.size());
  }

  @Test
  public void openEntityManagerInMethodWalksLazyLinksOutsideTransactions() {
    RuleRepository repository = new RuleRepository();
    repository.setCode("LAZY");
    repository.setStoreType(StoreType.TEXT);
    String id = ruleRepositoryDao.save(repository).getId();
    RuleContent content = new RuleContent();
    content.setRuleRepositoryId(id);
    ruleContentDao.save(content);

    // One content row, read through the lazy collection while the EntityManager is open.
    assertEquals(1, ruleWalker.contentsInOpenEntityManager(id));
    assertThrows(LazyInitializationException.class, () -> ruleWalker.contents(id));
    // After both calls, no EntityManager for this factory stays bound to the thread.
    assertFalse(TransactionSynchronizationManager.hasResource(entityManagerFactory));
  }

  @Test
  public void nestedEntityManagersOpenGivesANoOpHandle() {
    try (UncheckedCloseable outer = entityManagers.open()) {
      // An inner open while one is bound gives a handle whose close leaves the outer binding in
      // place.
      entityManagers.open().close();
      assertTrue(TransactionSynchronizationManager.hasResource(entityManagerFactory));
    }
    assertFalse(TransactionSynchronizationManager.hasResource(entityManagerFactory));
  }

  @Test
  public void virtualDaoForwardsToTheNamedDaoAndFollowsItsScope() {
    messageTemplateDao.save(new MessageTemplate("VIRTUAL", "through the proxy"));
    VirtualTemplates virtual = context.getBean(VirtualTemplates.class);
    assertEquals("through the proxy", virtual.findByCode("VIRTUAL").getLocalName());
    // The default scope is singleton, so both lookups give the same proxy.
    assertSame(virtual, context.getBean(VirtualTemplates.class));
    PrototypeTemplates prototype = context.getBean(PrototypeTemplates.class);
    assertNotSame(prototype, context.getBean(PrototypeTemplates.class));
    // The prototype proxy still forwards to the one DAO, so the counts match.
    assertEquals(messageTemplateDao.count(), prototype.count());
  }

  @Test
  public void dataAccessFactoryGivesDaoAndDeclaredEntityBeans() {
    // The factory type is deprecated; the annotation keeps the warning off this local.
    @SuppressWarnings("deprecation")
    DataAccessFactory factory = context.getBean(DataAccessFactory.class);
    // getDao returns the same DAO bean instance that the context injects.
    assertSame(messageTemplateDao, factory.getDao(MessageTemplateDao.class));
    // getEntity is served by the declaredTemplate bean, so its local name is declared.
    assertEquals("declared", factory.getEntity(MessageTemplate.class).getLocalName());
  }
}
