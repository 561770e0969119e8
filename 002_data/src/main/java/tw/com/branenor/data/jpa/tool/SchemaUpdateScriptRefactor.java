/*
 * Post-processes Hibernate's schema-update scripts so that create-table statements use the id
 * column definition chosen for each entity. Callers set the dialect and the script list through
 * the fluent setters, then call build. build maps each script: statements that are not
 * create-table pass through as they are. For the rest, the table name is matched to a scanned
 * entity class, that class's strategy picks a list of DdlGenerator steps, and the steps are
 * chained over the original text. Entity classes are found by classpath scanning in the
 * constructor.
 */
package tw.com.branenor.data.jpa.tool;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang.ClassUtils;
import org.hibernate.dialect.Dialect;
import org.hibernate.tool.hbm2ddl.SchemaUpdateScript;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.core.type.filter.AssignableTypeFilter;

import tw.com.branenor.commons.function.Unchecked;
import tw.com.branenor.commons.properties.ImprovedProperties;
import tw.com.branenor.data.config.AbstractDataSourceConfiguration;
import tw.com.branenor.data.config.DataSourceConfiguration;
import tw.com.branenor.data.config.DatabaseDefinition;
import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.entity.PK;
import tw.com.branenor.util.StringUtils;

public class SchemaUpdateScriptRefactor {

  private static final Logger log = LoggerFactory.getLogger(SchemaUpdateScriptRefactor.class);
  private Dialect dialect;
  private List<SchemaUpdateScript> scripts;
  private Set<Class<?>> centralEntities;
  private Set<Class<?>> nonCentralEntities;
  private ImprovedProperties datasourceProps = AbstractDataSourceConfiguration.DATASOURCE_PROPS;
  /**
   * Optional overrides are read from the datasource properties when the instance is created; a
   * value that is not a number makes construction fail with NumberFormatException.
   */
  private Optional<Integer> idType = datasourceProps.tryProperty(DatabaseDefinition.ID_TYPE)
      .map(Integer::parseInt);
  private Optional<Long> idLength = datasourceProps.tryProperty(DatabaseDefinition.ID_LENGTH)
      .map(Long::parseLong);

  /**
   * Both sets are still null when the constructor runs, so every new instance scans the classpath.
   */
  public SchemaUpdateScriptRefactor() {
    if (centralEntities == null && nonCentralEntities == null) {
      initEntityData();
    }
  }

  public List<SchemaUpdateScript> build() {
    // dialect(...) and scripts(...) must both be called before build.
    Objects.requireNonNull(dialect, "Dialect can not be null.");
    Objects.requireNonNull(scripts, "Scripts can not be null.");

    // The trailing space lets the table name be cut out as the text up to the next space; for
    // example, "<create table> RULE_X (" gives "RULE_X".
    final String createTableString = dialect.getCreateTableString() + " ";
    return scripts.stream().map(script -> {
      // 只修改建表語句
      if (StringUtils.startsWith(script.getScript(), createTableString)) {
        // Central entities are checked first; their @Table name must equal the table name exactly.
        Optional<Class<?>> clazz;
        String tableName = StringUtils.substringBetween(script.getScript(), createTableString, " ");
        Collection<DdlGenerator> ddlGenerators = new ArrayList<>();
        // PK is @Entity, PK 也算是被管理對象, clazz is present
        clazz = centralEntities.stream()
            .filter(clz -> tableName.equals(clz.getAnnotation(Table.class).name()))
            .findFirst();

        if (clazz.isPresent()) {
          // The strategy is resolved by class name, and each case adds its steps in the order they
          // will run.
          DatabaseDefinition.Strategy strategy = DatabaseDefinition.mergeStrategy(clazz.get().getName());
          switch (strategy) {
          case SEQUENCE:
            ddlGenerators.add(new ModifyColumnTypeGenerator(dialect,
                idType.orElse(Types.BIGINT)));
            break;
          // The identity rewrite runs first; the type change then works on the script that already
          // carries the identity clause.
          case AUTO:
            ddlGenerators.add(new IdentityColumnGenerator(dialect));
            ddlGenerators.add(new ModifyColumnTypeGenerator(dialect,
                idType.orElse(Types.BIGINT)));
            break;
          // UUID ids default to CHAR with length 36, the length of a UUID's text form.
          case UUID:
            ddlGenerators.add(new ModifyColumnTypeGenerator(dialect,
                idType.orElse(Types.CHAR), idLength.orElse(36L)));
            break;
          default: // 不可能
            throw new IllegalArgumentException(
                StringUtils.format("Unsupport Strategy '{}'", strategy));
          }
        } else {
          // PK 跟 Entity 關聯的PK, 不算是被管理對象, clazz isnot present
          clazz = nonCentralEntities.stream()
              .filter(clz -> tableName.equals(clz.getAnnotation(Table.class).name()))
              .findFirst();

          // Tables that map to neither set are logged and passed through unchanged.
          if (!clazz.isPresent()) {
            log.warn(
                "Table '{}' can not mapping to any Entity. Please set '{}.{package}'" +
                    " in datasource.properties. Example: " +
                    "dataSource.jpa.id.strategy.tw.com.branenor.data.**.entity=AUTO",
                tableName, DatabaseDefinition.STRATEGY);
            return script;
          }

          // Non-central classes get only the identity step, and only under AUTO; their column
          // types are not changed. Classes that are not GenericEntity are returned as they are.
          if (ClassUtils.isAssignable(clazz.get(), GenericEntity.class)) {
            DatabaseDefinition.Strategy strategy = DatabaseDefinition.mergeStrategy(clazz.get().getName());
            if (DatabaseDefinition.Strategy.AUTO.equals(strategy)) {
              ddlGenerators.add(new IdentityColumnGenerator(dialect));
            }
          } else {
            return script;
          }
        }

        // The SourceScript seeds the chain, and each step reads the previous step's script, so
        // under AUTO the type change applies to the identity rewrite's output. With no steps, the
        // seed itself is the result and the original text is kept.
        DdlGenerator newScript = ddlGenerators.stream()
            .reduce(new SourceScript(script.getScript()), (d1, d2) -> d2.apply(d1));

        // The quiet flag of the original script is carried over.
        return new SchemaUpdateScript(newScript.getScript(), script.isQuiet());
      }

      return script;
    }).collect(Collectors.toList());
  }

  /**
   * Fluent setter; returns this so it can be chained with scripts(...) and build().
   */
  public SchemaUpdateScriptRefactor dialect(Dialect dialect) {
    this.dialect = dialect;
    return this;
  }

  public SchemaUpdateScriptRefactor scripts(List<SchemaUpdateScript> scripts) {
    this.scripts = scripts;
    return this;
  }

  private void initEntityData() {
    centralEntities = new HashSet<>();

    // Passing false turns off Spring's default component filters, so only the filters added below
    // apply.
    ClassPathScanningCandidateComponentProvider centralEntityScanner =
        new ClassPathScanningCandidateComponentProvider(false);
    centralEntityScanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
    // A class is kept if any include filter matches, so PK subtypes are found even without
    // @Entity.
    centralEntityScanner.addIncludeFilter(new AssignableTypeFilter(PK.class));
    centralEntityScanner
        .findCandidateComponents(DataSourceConfiguration.ENTITY_PACKAGE)
        .stream().map(BeanDefinition::getBeanClassName)
        .map(Unchecked.apply(Class::forName)).forEach(centralEntities::add);

    nonCentralEntities = new HashSet<>();
    ClassPathScanningCandidateComponentProvider nonCentralEntityScanner =
        new ClassPathScanningCandidateComponentProvider(false);
    nonCentralEntityScanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
    // PK subtypes are excluded here, so extending PK alone never makes a class non-central.
    nonCentralEntityScanner.addExcludeFilter(new AssignableTypeFilter(PK.class));
    DatabaseDefinition.PACKAGES.stream()
        .map(nonCentralEntityScanner::findCandidateComponents)
        .flatMap(Collection::stream)
        .map(BeanDefinition::getBeanClassName)
        .map(Unchecked.apply(Class::forName))
        .forEach(nonCentralEntities::add);
  }
}
