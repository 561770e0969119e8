package tw.com.branenor.data;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import tw.com.branenor.data.config.AbstractDataSourceConfiguration;
import tw.com.branenor.data.config.DataSourceConfiguration;
import tw.com.branenor.data.config.DatabaseDefinition;
import tw.com.branenor.data.config.DatabaseDefinition.Strategy;
import tw.com.branenor.data.dao.LogDao;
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

  private static AnnotationConfigApplicationContext context;

  @BeforeClass
  public static void start() throws Exception {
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
    assertEquals(uuid, UUID.fromString(uuid).toString());
    RuleEventDao ruleEventDao = context.getBean(RuleEventDao.class);
    assertEquals("100", ruleEventDao.save(new RuleEvent()).getId());
    assertEquals("101", ruleEventDao.save(new RuleEvent()).getId());
    LogDao logDao = context.getBean(LogDao.class);
    Log log = new Log();
    log.setMessage("identity");
    String id = logDao.save(log).getId();
    assertEquals("7", id);
    assertEquals("identity", logDao.findOne(id).getMessage());
  }

  @Test
  public void mergeStrategyPicksTheLongestMatchingPackage() {
    assertEquals(Strategy.SEQUENCE, DatabaseDefinition.mergeStrategy(RuleEvent.class.getName()));
    assertEquals(Strategy.UUID, DatabaseDefinition.mergeStrategy(FormulaExpr.class.getName()));
    assertEquals(Strategy.AUTO, DatabaseDefinition.mergeStrategy(Log.class.getName()));
    assertEquals(Strategy.AUTO, DatabaseDefinition.mergeStrategy("org.other.Entity"));
  }
}
