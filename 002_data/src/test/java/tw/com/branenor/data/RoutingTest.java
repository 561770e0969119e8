/*
 * Builds DataSourceConfiguration contexts under different settings and checks which database the
 * routing data source connects to. The cases are the embedded default target, a key chosen for the
 * current thread, a DataSourceDefinitions bean, and a Hikari pool for a non-embedded database. The
 * settings live in the static DATASOURCE_PROPS that every context reads when it is built. Tests
 * therefore change them before creating their context, and @After puts back the shipped values and
 * clears the thread's routing key, so nothing leaks into the next test.
 */
package tw.com.branenor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import com.zaxxer.hikari.HikariDataSource;

import tw.com.branenor.commons.enums.Status;
import tw.com.branenor.commons.properties.LinkedProperties;
import tw.com.branenor.data.config.AbstractDataSourceConfiguration;
import tw.com.branenor.data.config.DataSourceConfiguration;
import tw.com.branenor.data.config.DataSourceContextHolder;
import tw.com.branenor.data.config.DataSourceDefinitionImpl;
import tw.com.branenor.data.config.DataSourceDefinitions;
import tw.com.branenor.data.config.DatabaseDefinition;

/**
 * Where the routing data source sends the connections, for each way its targets are defined.
 */
public class RoutingTest {

  /**
   * The static settings object shared with every context built in this JVM; changes here affect
   * all later contexts.
   */
  private static final LinkedProperties PROPS = AbstractDataSourceConfiguration.DATASOURCE_PROPS;

  @After
  public void restoreShippedSettings() {
    // Puts back the shipped database type and removes the keys some tests add.
    PROPS.setProperty(DatabaseDefinition.DATABASE, "H2");
    PROPS.remove(DatabaseDefinition.URL);
    PROPS.remove("hikari.schema");
    // Drops any routing key this thread still holds.
    DataSourceContextHolder.clearDataSource();
  }

  /**
   * Opens a connection only to read its URL; try-with-resources closes it again so pooled
   * connections are handed back.
   */
  private static String url(DataSource dataSource) throws SQLException {
    try (Connection connection = dataSource.getConnection()) {
      return connection.getMetaData().getURL();
    }
  }

  private static HikariDataSource pool(String name) {
    HikariDataSource pool = new HikariDataSource();
    // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection closes,
    // and each name gives a separate database.
    pool.setJdbcUrl("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
    return pool;
  }

  @Test
  public void embeddedTargetAndDefaultPoolFromTheSettingsRoutePerThread() throws Exception {
    PROPS.setProperty(DatabaseDefinition.URL, "jdbc:h2:mem:routing-default;DB_CLOSE_DELAY=-1");
    PROPS.setProperty(DatabaseDefinition.USERNAME, "sa");
    PROPS.setProperty(DatabaseDefinition.PASSWORD, "");
    // A hikari.-prefixed key reaches the pool as a setting: the connection below reports this
    // schema.
    PROPS.setProperty("hikari.schema", "INFORMATION_SCHEMA");
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(DataSourceConfiguration.class)) {
      DataSource dataSource = context.getBean("dataSource", DataSource.class);
      // With no key chosen, connections go to the embedded target and not to the pool described
      // above.
      assertTrue(url(dataSource).startsWith("jdbc:h2:mem:testdb"));
      // Choosing DEFAULT returns a handle; while it is open, this thread's connections go to the
      // pool from the settings.
      try (AutoCloseable scope = DataSourceContextHolder.setDataSource(DataSourceDefinitions.TYPE.DEFAULT);
          Connection connection = dataSource.getConnection()) {
        assertTrue(connection.getMetaData().getURL().startsWith("jdbc:h2:mem:routing-default"));
        assertEquals("INFORMATION_SCHEMA", connection.getSchema());
      }
      // Closing the handle sends connections back to the embedded target.
      assertTrue(url(dataSource).startsWith("jdbc:h2:mem:testdb"));
      // A null key is refused at once with a NullPointerException.
      assertThrows(NullPointerException.class, () -> DataSourceContextHolder.setDataSource((String) null));
    }
  }

  @Configuration
  static class Definitions {
    /**
     * Static so the test can check, once the context is closed, which pools were closed with it.
     */
    static final HikariDataSource FIRST = pool("first"), SECOND = pool("second"), INACTIVE = pool("inactive");

    @Bean
    public DataSourceDefinitions dataSourceDefinitions() {
      Map<String, DataSource> dataSources = new LinkedHashMap<>();
      dataSources.put("first", FIRST);
      dataSources.put("second", SECOND);
      // The LinkedHashMap keeps first ahead of second, and with no key set the test expects
      // connections on first. second also appears as an active definition, and inactive is defined
      // only with Status.INACTIVE.
      return new DataSourceDefinitions().setDataSources(dataSources).setOtherDataSources(Arrays.asList(
          new DataSourceDefinitionImpl("second", SECOND), new DataSourceDefinitionImpl("inactive", INACTIVE, Status.INACTIVE)));
    }
  }

  @Test
  public void definitionsBeanReplacesTheSettingsAndLeavesInactiveOnesOut() throws Exception {
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(DataSourceConfiguration.class, Definitions.class)) {
      DataSource dataSource = context.getBean("dataSource", DataSource.class);
      // With this bean present, the URL settings are not used; the first map entry serves
      // connections when no key is set.
      assertTrue(url(dataSource).startsWith("jdbc:h2:mem:first"));
      try (AutoCloseable scope = DataSourceContextHolder.setDataSource("second")) {
        assertTrue(url(dataSource).startsWith("jdbc:h2:mem:second"));
      }
      try (AutoCloseable scope = DataSourceContextHolder.setDataSource("inactive")) {
        // The inactive key is not a target, so connections fall back to first instead of failing.
        assertTrue(url(dataSource).startsWith("jdbc:h2:mem:first"));
      }
    }
    // Closing the context closed the two active pools; the inactive pool was never a target, stays
    // open, and is closed here by the test.
    assertTrue(Definitions.FIRST.isClosed());
    assertTrue(Definitions.SECOND.isClosed());
    assertFalse(Definitions.INACTIVE.isClosed());
    Definitions.INACTIVE.close();
  }

  @Test
  public void nonEmbeddedDatabaseMakesTheHikariPoolTheTarget() throws Exception {
    // DEFAULT is not an embedded database; the URL is still an H2 memory database, so no server is
    // needed.
    PROPS.setProperty(DatabaseDefinition.DATABASE, "DEFAULT");
    PROPS.setProperty(DatabaseDefinition.URL, "jdbc:h2:mem:hikari-target;DB_CLOSE_DELAY=-1");
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(DataSourceConfiguration.class);
        Connection connection = context.getBean("dataSource", DataSource.class).getConnection()) {
      assertTrue(connection.getMetaData().getURL().startsWith("jdbc:h2:mem:hikari-target"));
      // The connection class comes from Hikari, which shows the pool itself is the routing target.
      assertTrue(connection.getClass().getSimpleName().startsWith("Hikari"));
    }
  }
}
