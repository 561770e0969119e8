/*
 * Checks id generation on embedded HSQL, where the entity's package picks the strategy: UUID,
 * sequence or identity. The id-strategy settings are merged into the static DATASOURCE_PROPS
 * before one shared context is built in @BeforeClass; that context is closed in @AfterClass. One
 * test drives IdentityGenerator directly with proxies for a connection and a session, to see that
 * the statement it prepares is closed. Another asks DatabaseDefinition.mergeStrategy which
 * strategy a class name resolves to.
 */
package tw.com.branenor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.hibernate.engine.spi.SessionImplementor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import tw.com.branenor.data.config.AbstractDataSourceConfiguration;
import tw.com.branenor.data.config.DataSourceConfiguration;
import tw.com.branenor.data.config.DatabaseDefinition;
import tw.com.branenor.data.config.DatabaseDefinition.Strategy;
import tw.com.branenor.data.dao.LogDao;
import tw.com.branenor.data.entity.IdentityGenerator;
import tw.com.branenor.data.entity.Log;
import tw.com.branenor.data.formula.dao.FormulaExprDao;
import tw.com.branenor.data.formula.entity.FormulaExpr;
import tw.com.branenor.data.rule.dao.RuleEventDao;
import tw.com.branenor.data.rule.entity.RuleEvent;

/**
 * Ids by package strategy on embedded HSQL: the settings of id-strategy.properties are loaded over
 * the shipped ones before anything reads them (this class runs in a JVM of its own).
 */
public class IdStrategyTest {

  /**
   * Shared by all tests of the class; built once, since building it reads the static settings.
   */
  private static AnnotationConfigApplicationContext context;

  @BeforeClass
  public static void start() throws Exception {
    // Must run before the context is created, because the configuration reads these properties
    // while it builds its beans.
    AbstractDataSourceConfiguration.DATASOURCE_PROPS.load(IdStrategyTest.class.getResourceAsStream("/id-strategy.properties"));
    context = new AnnotationConfigApplicationContext(DataSourceConfiguration.class);
  }

  @AfterClass
  public static void stop() {
    context.close();
  }

  @Test
  public void eachPackageGetsItsIdFromItsStrategy() {
    String uuid = context.getBean(FormulaExprDao.class).save(new FormulaExpr()).getId();
    // Parsing and printing again gives back the same text only for a well-formed UUID in canonical
    // lowercase form, so this checks the id's format as well.
    assertEquals(uuid, UUID.fromString(uuid).toString());
    RuleEventDao ruleEventDao = context.getBean(RuleEventDao.class);
    // Sequence ids come back as strings; the two saves show this sequence starts at 100 and steps
    // by one.
    assertEquals("100", ruleEventDao.save(new RuleEvent()).getId());
    assertEquals("101", ruleEventDao.save(new RuleEvent()).getId());
    LogDao logDao = context.getBean(LogDao.class);
    Log log = new Log();
    log.setMessage("identity");
    String id = logDao.save(log).getId();
    // The identity column's value is also returned as a String, and findOne below shows the row is
    // stored under that id.
    assertEquals("7", id);
    assertEquals("identity", logDao.findOne(id).getMessage());
  }

  @Test
  public void sequenceIdClosesTheStatementItRuns() throws Exception {
    List<PreparedStatement> statements = new ArrayList<>();
    // A separate in-memory database with no link to the context, so only the generator's own
    // statements are seen.
    try (Connection real = DriverManager.getConnection("jdbc:hsqldb:mem:statements", "sa", "")) {
      // Starting at 5 lets the generated id be checked against a value that no other test
      // produces.
      real.createStatement().execute("create sequence SEQ_RULE_EVENT start with 5");
      // Passes every call through to the real connection and keeps each PreparedStatement it
      // returns, so the test can inspect them after the generator has finished.
      Connection connection = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (proxy, method, args) -> {
        Object result = method.invoke(real, args);
        if (result instanceof PreparedStatement) {
          statements.add((PreparedStatement) result);
        }
        return result;
      });
      // Every session method answers with the recording connection, so the generator gets its
      // connection from the session and nothing else.
      SessionImplementor session = (SessionImplementor) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SessionImplementor.class }, (proxy, method, args) -> connection);
      // A RuleEvent selects the sequence strategy; the first value of the sequence created above
      // comes back as the string "5".
      assertEquals("5", new IdentityGenerator().generate(session, new RuleEvent()));
      // The generator must close the statement it prepared before returning; an open statement
      // fails here.
      assertTrue(statements.get(0).isClosed());
    }
  }

  @Test
  public void mergeStrategyPicksTheLongestMatchingPackage() {
    assertEquals(Strategy.SEQUENCE, DatabaseDefinition.mergeStrategy(RuleEvent.class.getName()));
    assertEquals(Strategy.UUID, DatabaseDefinition.mergeStrategy(FormulaExpr.class.getName()));
    // Log's package resolves to AUTO, the same result as a class name under no configured package.
    assertEquals(Strategy.AUTO, DatabaseDefinition.mergeStrategy(Log.class.getName()));
    assertEquals(Strategy.AUTO, DatabaseDefinition.mergeStrategy("org.other.Entity"));
  }
}
