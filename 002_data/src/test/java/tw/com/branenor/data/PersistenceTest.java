/*
 * Builds one Spring context from DataSourceConfiguration for the whole class and injects the
 * eighteen DAOs, then saves entities through them and reads them back. Covered are derived
 * queries, links between rule entities, bean validation, query by example, bulk delete by ids,
 * audit stamping and the persistence callbacks. The test methods are not transactional, so every
 * save commits and rows stay for later tests. Each test therefore uses its own codes, and the
 * bulk-delete test counts relative to the rows already there. A callback set on the shared
 * supplier bean also stays in place for the tests that run after it.
 */
package tw.com.branenor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.aop.framework.Advised;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactory;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import tw.com.branenor.commons.enums.SourceType;
import tw.com.branenor.commons.enums.StoreType;
import tw.com.branenor.commons.lang.UncheckedCloseable;
import tw.com.branenor.data.config.CustomerRoutingDataSource;
import tw.com.branenor.data.config.DataSourceConfiguration;
import tw.com.branenor.data.dao.GenericCrudCodeDao;
import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.dao.GenericCrudDaoImpl;
import tw.com.branenor.data.dao.LogDao;
import tw.com.branenor.data.dao.MessageTemplateDao;
import tw.com.branenor.data.entity.EntityPersistenceCallbackContextHolder;
import tw.com.branenor.data.entity.EntityPersistenceCallbackSupplier;
import tw.com.branenor.data.entity.Log;
import tw.com.branenor.data.entity.MessageTemplate;
import tw.com.branenor.data.formula.dao.FormulaExprDao;
import tw.com.branenor.data.formula.dao.FormulaExprStackDao;
import tw.com.branenor.data.formula.dao.FormulaVariableDao;
import tw.com.branenor.data.formula.entity.FormulaExpr;
import tw.com.branenor.data.formula.entity.FormulaExprStack;
import tw.com.branenor.data.formula.entity.FormulaVariable;
import tw.com.branenor.data.proxy.PageableFactory;
import tw.com.branenor.data.revision.dao.RevisionRepositoryDao;
import tw.com.branenor.data.revision.dao.RevisionSnapshotDao;
import tw.com.branenor.data.revision.dao.RevisionStagingAreaDao;
import tw.com.branenor.data.revision.dao.RevisionStoringDataDao;
import tw.com.branenor.data.revision.entity.RevisionRepository;
import tw.com.branenor.data.revision.entity.RevisionSnapshot;
import tw.com.branenor.data.revision.entity.RevisionStagingArea;
import tw.com.branenor.data.revision.entity.RevisionStoringData;
import tw.com.branenor.data.rule.dao.EventMutexDao;
import tw.com.branenor.data.rule.dao.FactorSourceDao;
import tw.com.branenor.data.rule.dao.RuleCategoryDao;
import tw.com.branenor.data.rule.dao.RuleConditionDao;
import tw.com.branenor.data.rule.dao.RuleContentDao;
import tw.com.branenor.data.rule.dao.RuleEventDao;
import tw.com.branenor.data.rule.dao.RuleRecursionDao;
import tw.com.branenor.data.rule.dao.RuleRepositoryDao;
import tw.com.branenor.data.rule.dao.SLScriptTemplateDao;
import tw.com.branenor.data.rule.dao.ScriptTemplateDao;
import tw.com.branenor.data.rule.entity.EventMutex;
import tw.com.branenor.data.rule.entity.FactorSource;
import tw.com.branenor.data.rule.entity.RuleCategory;
import tw.com.branenor.data.rule.entity.RuleCondition;
import tw.com.branenor.data.rule.entity.RuleContent;
import tw.com.branenor.data.rule.entity.RuleEvent;
import tw.com.branenor.data.rule.entity.RuleRecursion;
import tw.com.branenor.data.rule.entity.RuleRepository;
import tw.com.branenor.data.rule.entity.ScriptTemplate;

/**
 * Start, CRUD and queries through the context that DataSourceConfiguration builds from the shipped
 * datasource.properties (embedded H2, generated tables, UUID ids).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = DataSourceConfiguration.class)
public class PersistenceTest {

  @Autowired ApplicationContext context;
  @Autowired PlatformTransactionManager transactionManager;
  @Autowired MessageTemplateDao messageTemplateDao;
  @Autowired LogDao logDao;
  @Autowired RuleRepositoryDao ruleRepositoryDao;
  @Autowired RuleContentDao ruleContentDao;
  @Autowired RuleConditionDao ruleConditionDao;
  @Autowired RuleEventDao ruleEventDao;
  @Autowired RuleCategoryDao ruleCategoryDao;
  @Autowired RuleRecursionDao ruleRecursionDao;
  @Autowired ScriptTemplateDao scriptTemplateDao;
  @Autowired EventMutexDao eventMutexDao;
  @Autowired FactorSourceDao factorSourceDao;
  @Autowired FormulaExprDao formulaExprDao;
  @Autowired FormulaExprStackDao formulaExprStackDao;
  @Autowired FormulaVariableDao formulaVariableDao;
  @Autowired RevisionRepositoryDao revisionRepositoryDao;
  @Autowired RevisionSnapshotDao revisionSnapshotDao;
  @Autowired RevisionStagingAreaDao revisionStagingAreaDao;
  @Autowired RevisionStoringDataDao revisionStoringDataDao;
  /**
   * A Spring-managed EntityManager, used only to build a repository outside the context's own
   * repository scanning.
   */
  @PersistenceContext EntityManager entityManager;

  /** A script template DAO that derives its queries from the contract alone. */
  interface DerivedScriptTemplateDao extends GenericCrudCodeDao<ScriptTemplate, String>, SLScriptTemplateDao<ScriptTemplate, String> {}

  /** A form with one more field that is not mapped. */
  public static class FactorSourceForm extends FactorSource {
    /**
     * Starts non-null on purpose: query by example uses non-null fields as conditions, so a
     * non-null field that is not mapped shows such fields are left out.
     */
    private String note = "unmapped";

    public String getNote() {
      return note;
    }
  }

  /**
   * Runs the work in one transaction, so lazily loaded links can be followed while the session is
   * still open; the callback must return a value, hence null.
   */
  private void inTransaction(Runnable work) {
    new TransactionTemplate(transactionManager).execute(status -> {
      work.run();
      return null;
    });
  }

  @Test
  public void contextStartsWithRoutingJpaAndEveryDaoOnGenericCrudDaoImpl() throws Exception {
    // The bean named dataSource is the routing one; where it sends connections is checked in
    // RoutingTest.
    assertTrue(context.getBean("dataSource") instanceof CustomerRoutingDataSource);
    assertTrue(context.getBean("entityManagerFactory") instanceof javax.persistence.EntityManagerFactory);
    assertTrue(transactionManager instanceof JpaTransactionManager);
    @SuppressWarnings("rawtypes")
    Map<String, GenericCrudDao> daos = context.getBeansOfType(GenericCrudDao.class);
    // Eighteen matches the DAOs injected above; adding or removing a repository interface changes
    // this count.
    assertEquals(18, daos.size());
    for (Object dao : daos.values()) {
      // A DAO may be wrapped by more than one Spring proxy, so unwrap until the real object is
      // reached before checking its base class.
      while (dao instanceof Advised) {
        dao = ((Advised) dao).getTargetSource().getTarget();
      }
      assertTrue(dao instanceof GenericCrudDaoImpl);
    }
    // The page number is passed through unshifted: page 1 in gives getPageNumber() 1, so the
    // factory takes Spring's zero-based numbering.
    Pageable pageable = context.getBean(PageableFactory.class).create(1, 5, Sort.Direction.DESC, "code");
    assertEquals(1, pageable.getPageNumber());
    assertEquals(5, pageable.getPageSize());
    assertEquals(Sort.Direction.DESC, pageable.getSort().getOrderFor("code").getDirection());
  }

  @Test
  public void codeDaoSavesFindsUpdatesAndDeletesByCode() {
    MessageTemplate a = messageTemplateDao.save(new MessageTemplate("MT-A", "alpha"));
    messageTemplateDao.save(new MessageTemplate("MT-B", "beta"));
    // Under the shipped settings ids are UUID strings of 36 characters, dashes included.
    assertEquals(36, a.getId().length());
    assertEquals("alpha", messageTemplateDao.findByCode("MT-A").getLocalName());
    // Codes with no row are simply left out: three codes, two of them stored, give two results.
    assertEquals(2, messageTemplateDao.findByCodeIn(Arrays.asList("MT-A", "MT-B", "MT-none")).size());

    a.setLocalName("alpha 2");
    // The entity already has an id, so this save updates the row instead of inserting a second
    // one.
    messageTemplateDao.save(a);
    assertEquals("alpha 2", messageTemplateDao.findOne(a.getId()).getLocalName());

    // deleteByCode returns the number of rows it removed.
    assertEquals(1, messageTemplateDao.deleteByCode("MT-B"));
    assertNull(messageTemplateDao.findByCode("MT-B"));
    messageTemplateDao.delete(a.getId());
    assertNull(messageTemplateDao.findOne(a.getId()));
  }

  @Test
  public void ruleRepositoryLinksReachContentsConditionsAndEvents() {
    RuleRepository repository = newRuleRepository("REPO-L", "v1");
    RuleContent content = new RuleContent();
    content.setCode("CONTENT-L");
    // The links are kept as id fields, so each parent must be saved first to have an id for its
    // child.
    content.setRuleRepositoryId(repository.getId());
    content = ruleContentDao.save(content);
    RuleCondition condition = new RuleCondition();
    condition.setRuleContentId(content.getId());
    condition.setCondition("x > 1");
    condition = ruleConditionDao.save(condition);
    RuleEvent event = new RuleEvent();
    event.setRuleConditionId(condition.getId());
    event.setEventCode("EVENT-L");
    ruleEventDao.save(event);

    String repositoryId = repository.getId();
    // The chain from repository to contents, conditions and events is walked inside one
    // transaction, so each collection can load while the session is open.
    inTransaction(() -> {
      RuleRepository loaded = ruleRepositoryDao.findOne(repositoryId);
      assertEquals("EVENT-L", loaded.getRuleContents().get(0).getRuleConditions().get(0).getRuleEvents().get(0).getEventCode());
    });
    assertEquals(repositoryId, ruleRepositoryDao.findByCodeAndVersionId("REPO-L", "v1").getId());
    assertEquals("CONTENT-L", ruleContentDao.findByRuleRepositoryId(repositoryId).get(0).getCode());
    assertEquals("x > 1", ruleConditionDao.findByRuleContentId(content.getId()).get(0).getCondition());
    // The condition has one event, which the single-result and list queries both return.
    assertEquals("EVENT-L", ruleEventDao.findRuleEventByRuleConditionId(condition.getId()).getEventCode());
    assertEquals(1, ruleEventDao.findByRuleConditionId(condition.getId()).size());
  }

  @Test
  public void ruleQueriesJoinCategoriesRecursionsAndOrderTemplates() {
    RuleRepository left = newRuleRepository("REPO-Q1", "v2");
    RuleRepository right = newRuleRepository("REPO-Q2", "v2");
    RuleCategory category = new RuleCategory();
    category.setCode("CAT-Q");
    // A category points to its repository by code, not by id; the query below goes from category
    // codes to the repositories.
    category.setRuleRepositoryCode("REPO-Q2");
    ruleCategoryDao.save(category);
    assertEquals("REPO-Q2", ruleCategoryDao.findRuleRepositoryByCodeIn(Arrays.asList("CAT-Q")).get(0).getCode());

    RuleRecursion recursion = new RuleRecursion();
    recursion.setLeftRuleId(left.getId());
    recursion.setRightRuleId(right.getId());
    ruleRecursionDao.save(recursion);
    // Only the two ids were saved; the codes read back come from the linked repositories, found
    // through their shared version v2.
    RuleRecursion found = ruleRecursionDao.findRuleRecursionsByVersionId("v2").get(0);
    assertEquals("REPO-Q1", found.getLeftRuleCode());
    assertEquals("REPO-Q2", found.getRightRuleCode());
    // Passing the same id for both sides matches rows where it is on either side; right is only
    // the right side of the one recursion row.
    assertEquals(1, ruleRecursionDao.findByLeftRuleIdOrRightRuleId(right.getId(), right.getId()).size());

    // Saved as 3, 1, 2 so that a sorted result cannot be mistaken for insertion order.
    for (int ordering : new int[] { 3, 1, 2 }) {
      ScriptTemplate template = new ScriptTemplate();
      template.setCode("ST" + ordering);
      template.setOrdering(ordering);
      scriptTemplateDao.save(template);
    }
    assertEquals(Arrays.asList(1, 2, 3), scriptTemplateDao.findAllByOrderByOrderingAsc().stream().map(ScriptTemplate::getOrdering).collect(java.util.stream.Collectors.toList()));
    // Builds the repository by hand with GenericCrudDaoImpl as base class, so the derived query
    // must work from the interface's contract with no implementation behind it.
    JpaRepositoryFactory factory = new JpaRepositoryFactory(entityManager);
    factory.setRepositoryBaseClass(GenericCrudDaoImpl.class);
    assertEquals(Arrays.asList(1, 2, 3), factory.getRepository(DerivedScriptTemplateDao.class).findAllByOrderByOrderingAsc().stream().map(ScriptTemplate::getOrdering).collect(java.util.stream.Collectors.toList()));

    EventMutex mutex = new EventMutex();
    mutex.setEventCode("E1");
    mutex.setMutexEventCode("E2");
    eventMutexDao.save(mutex);
    // The Or query matches on either column; E2 is found here only as the mutex side of the row.
    assertEquals(1, eventMutexDao.findByEventCodeOrMutexEventCode("E2", "E2").size());
  }

  @Test
  public void revisionQueriesFindSnapshotsStagingAndStoringData() {
    // Snapshot i is valid from day 10(i-1) through day 10i-1 after start: r1 covers days 0 to 9,
    // r2 days 10 to 19, and r3, saved under REV-X, days 20 to 29.
    LocalDateTime start = LocalDateTime.of(2020, 1, 1, 0, 0);
    for (int i = 1; i <= 3; i++) {
      RevisionSnapshot snapshot = new RevisionSnapshot();
      snapshot.setRepository(i < 3 ? "REV" : "REV-X");
      snapshot.setRevision("r" + i);
      snapshot.setSha("sha" + i);
      snapshot.setValidFrom(start.plusDays(10 * (i - 1)));
      snapshot.setValidThru(start.plusDays(10 * i - 1));
      revisionSnapshotDao.save(snapshot);
    }
    assertEquals("sha1", revisionSnapshotDao.findByRepositoryAndRevision("REV", "r1").getSha());
    LocalDateTime at = start.plusDays(12);
    // Day 12 lies inside r2's range only, and only r2 of repository REV matches; ordering by id
    // descending makes the newest win when ranges overlap.
    assertEquals("r2", revisionSnapshotDao.findTopByRepositoryAndValidFromLessThanEqualAndValidThruGreaterThanEqualOrderByIdDesc("REV", at, at).getRevision());
    assertEquals("r2", revisionSnapshotDao.findBySha("sha2").getRevision());
    // r3 belongs to REV-X, so REV has two snapshots.
    assertEquals(2, revisionSnapshotDao.findByRepositoryOrderByIdDesc("REV").size());
    revisionSnapshotDao.deleteByRepositoryAndRevision("REV", "r1");
    assertNull(revisionSnapshotDao.findByRepositoryAndRevision("REV", "r1"));
    revisionSnapshotDao.deleteByRepository("REV-X");
    assertEquals(0, revisionSnapshotDao.findByRepositoryOrderByIdDesc("REV-X").size());
    // With r1 deleted, r2 is the newest snapshot left in REV.
    assertEquals("r2", revisionSnapshotDao.findTopByRepositoryOrderByIdDesc("REV").getRevision());

    RevisionRepository repository = new RevisionRepository();
    repository.setCode("REV");
    repository.setSpec("spec");
    revisionRepositoryDao.save(repository);
    assertEquals("spec", revisionRepositoryDao.findByCode("REV").getSpec());
    // Each row is repository, revision, data. A staging row stores revision plus data, like
    // "r2d1", so every staging revision is distinct, while the storing rows keep r2 shared by d1
    // and d2.
    String[][] rows = { { "REV", "r2", "d1" }, { "REV", "r2", "d2" }, { "REV", "r3", "d3" }, { "REV-X", "r1", "d4" } };
    for (String[] row : rows) {
      RevisionStagingArea staging = new RevisionStagingArea();
      staging.setRepository(row[0]);
      staging.setRevision(row[1] + row[2]);
      staging.setStoringArea("area");
      revisionStagingAreaDao.save(staging);
      RevisionStoringData storing = new RevisionStoringData();
      storing.setRepository(row[0]);
      storing.setRevision(row[1]);
      storing.setStoringData(row[2]);
      revisionStoringDataDao.save(storing);
    }
    assertEquals("area", revisionStagingAreaDao.findByRepositoryAndRevision("REV", "r2d1").getStoringArea());
    revisionStagingAreaDao.deleteByRepositoryAndRevision("REV", "r2d1");
    assertNull(revisionStagingAreaDao.findByRepositoryAndRevision("REV", "r2d1"));
    // After r2d1 is deleted, REV still has r2d2 and r3d3.
    assertEquals(2, revisionStagingAreaDao.findByRepository("REV").size());
    revisionStagingAreaDao.deleteByRepository("REV-X");
    assertEquals(0, revisionStagingAreaDao.findByRepository("REV-X").size());
    // Deleting by repository REV-X leaves REV's two rows alone.
    assertEquals(2, revisionStagingAreaDao.findByRepository("REV").size());

    // d1 and d2 both belong to r2 in REV.
    assertEquals(2, revisionStoringDataDao.findByRepositoryAndRevisionOrderByIdAsc("REV", "r2").size());
    revisionStoringDataDao.deleteByRepositoryAndRevision("REV", "r2");
    assertEquals(0, revisionStoringDataDao.findByRepositoryAndRevisionOrderByIdAsc("REV", "r2").size());
    assertEquals(1, revisionStoringDataDao.findByRepositoryAndRevisionOrderByIdAsc("REV", "r3").size());
    revisionStoringDataDao.deleteByRepository("REV-X");
    assertEquals(0, revisionStoringDataDao.findByRepositoryAndRevisionOrderByIdAsc("REV-X", "r1").size());
    assertEquals(1, revisionStoringDataDao.findByRepositoryAndRevisionOrderByIdAsc("REV", "r3").size());
  }

  @Test
  public void formulaFactorAndLogEntitiesAreStoredAndFoundByCode() {
    FormulaExpr expr = new FormulaExpr();
    expr.setCode("F1");
    expr.setExpression("a + b");
    formulaExprDao.save(expr);
    // The formula DAOs return a list for findByCode, while the factor source DAO returns a single
    // entity.
    assertEquals("a + b", formulaExprDao.findByCode("F1").get(0).getExpression());
    FormulaExprStack stack = new FormulaExprStack();
    stack.setCode("S1");
    stack.setExprCodes("F1");
    formulaExprStackDao.save(stack);
    assertEquals("F1", formulaExprStackDao.findByCodeIn(Arrays.asList("S1")).get(0).getExprCodes());
    FormulaVariable variable = new FormulaVariable();
    variable.setCode("V1");
    // Set to true so the check below reads back a stored value and not false by default.
    variable.setCacheable(true);
    formulaVariableDao.save(variable);
    assertTrue(formulaVariableDao.findByCode("V1").get(0).isCacheable());
    FactorSource source = new FactorSource();
    source.setCode("FS1");
    source.setSourceType(SourceType.SQL);
    factorSourceDao.save(source);
    assertEquals(SourceType.SQL, factorSourceDao.findByCode("FS1").getSourceType());
    Log log = new Log();
    log.setMessage("logged");
    Log saved = logDao.save(log);
    assertEquals("logged", logDao.findOne(saved.getId()).getMessage());
  }

  @Test
  public void beanValidationRefusesRuleRepositoryWithoutStoreType() {
    RuleRepository repository = new RuleRepository();
    repository.setCode("REPO-INVALID");
    Exception e = assertThrows(Exception.class, () -> ruleRepositoryDao.save(repository));
    // The validation error may arrive wrapped in other exceptions, so the whole cause chain is
    // searched for ConstraintViolationException instead of testing the top type.
    assertTrue(ExceptionUtils.indexOfType(e, ConstraintViolationException.class) >= 0);
    // The failed save left no row behind.
    assertNull(ruleRepositoryDao.findByCode("REPO-INVALID"));
  }

  @Test
  public void queryByExampleAndsTheNonNullFields() {
    String[][] rows = { { "QBE1", "same" }, { "QBE2", "same" }, { "QBE3", "other" } };
    for (String[] row : rows) {
      FactorSource source = new FactorSource();
      source.setCode(row[0]);
      source.setContent(row[1]);
      source.setSourceType(SourceType.TEXT);
      factorSourceDao.save(source);
    }
    FactorSource example = new FactorSource();
    example.setContent("same");
    example.setSourceType(SourceType.TEXT);
    // Null fields add no condition: content "same" with TEXT matches QBE1 and QBE2 out of the
    // three rows.
    assertEquals(Long.valueOf(2), factorSourceDao.countByCondition(example));
    FactorSourceForm form = new FactorSourceForm();
    form.setContent("same");
    // Only content is set here, and the unmapped note field adds no condition, so the same two
    // rows match.
    assertEquals(Long.valueOf(2), factorSourceDao.countByCondition(form));
    example.setCode("QBE2");
    // A third non-null field narrows the match to one row.
    assertEquals(Long.valueOf(1), factorSourceDao.countByCondition(example));
    // PageRequest(0, 10) asks for the first page of at most ten rows, enough to hold the single
    // match.
    assertEquals("QBE2", factorSourceDao.findByCondition(example, new PageRequest(0, 10)).get(0).getCode());
  }

  @Test
  public void deleteByIdInRemovesTheRowsItCountsAndSkipsMissingIds() {
    String first = logDao.save(new Log()).getId();
    String second = logDao.save(new Log()).getId();
    long before = logDao.count();
    // The count is of rows actually removed: two stored ids count, the missing id adds nothing and
    // does not fail the call.
    assertEquals(2, logDao.deleteByIdIn(Arrays.asList(first, "no-such-id", second)));
    assertNull(logDao.findOne(first));
    assertNull(logDao.findOne(second));
    assertEquals(before - 2, logDao.count());
  }

  @Test
  public void auditStampsCreatedOnPersistAndOnlyModifiedOnUpdate() throws Exception {
    Log saved = logDao.save(new Log());
    Log stored = logDao.findOne(saved.getId());
    // On persist the default callback fills both the created and modified fields with the same
    // user and the same time.
    assertEquals("by-branenor-data", stored.getCreatedBy());
    assertEquals("by-branenor-data", stored.getModifiedBy());
    assertEquals(stored.getCreatedTime(), stored.getModifiedTime());

    // Lets the clock move on, so the modified time set on update can be strictly after the created
    // time.
    Thread.sleep(20);
    stored.setMessage("changed");
    logDao.save(stored);
    Log updated = logDao.findOne(saved.getId());
    // The update keeps the created time and sets a new modified time.
    assertEquals(stored.getCreatedTime(), updated.getCreatedTime());
    assertTrue(updated.getModifiedTime().isAfter(updated.getCreatedTime()));
  }

  @Test
  public void addedPrePersistCallbackRunsAfterTheDefault() {
    // Set on the shared supplier bean, so it stays registered for later tests in this context; it
    // changes only RevisionRepository entities.
    context.getBean(EntityPersistenceCallbackSupplier.class).setPrePersist((entity, user, time) -> {
      if (entity instanceof RevisionRepository) {
        entity.setCreatedBy(entity.getCreatedBy() + "+added");
      }
    });
    RevisionRepository repository = new RevisionRepository();
    repository.setCode("AUDIT");
    // The default callback runs first and writes "by-branenor-data", then the added one appends
    // "+added".
    assertEquals("by-branenor-data+added", revisionRepositoryDao.save(repository).getCreatedBy());
  }

  @Test
  public void skipLeavesAuditFieldsUntouchedOnThisThread() {
    Log saved;
    // While the returned handle is open, saves on this thread get no audit stamps; closing it
    // restores stamping, as the last save shows.
    try (UncheckedCloseable skip = EntityPersistenceCallbackContextHolder.skip()) {
      saved = logDao.save(new Log());
    }
    Log stored = logDao.findOne(saved.getId());
    assertNull(stored.getCreatedBy());
    assertNull(stored.getCreatedTime());
    assertEquals("by-branenor-data", logDao.save(new Log()).getCreatedBy());
  }

  private RuleRepository newRuleRepository(String code, String versionId) {
    RuleRepository repository = new RuleRepository();
    repository.setCode(code);
    repository.setVersionId(versionId);
    // The store type is set because bean validation refuses a repository without one.
    repository.setStoreType(StoreType.FILE);
    return ruleRepositoryDao.save(repository);
  }
}
