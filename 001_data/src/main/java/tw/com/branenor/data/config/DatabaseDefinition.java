/*
 * Lists database kinds with each one's query for a sequence's next value, where {} is the sequence
 * name and an empty string means none; it also names the keys read from datasource.properties. At
 * class load, it turns every dataSource.jpa.id.strategy.<package> key into a regex paired with a
 * Strategy, reading the shared properties table, whose class is initialized first by that
 * reference. mergeStrategy picks the strategy for a class name, and castCentralIdToDbType uses it
 * to convert ids of PK entities.
 */
package tw.com.branenor.data.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ClassUtils;

import tw.com.branenor.data.entity.PK;
import tw.com.branenor.util.StringUtils;

public enum DatabaseDefinition {

	DEFAULT("SELECT {}.NEXTVAL FROM DUAL"),
	
	DB2(""),
	DERBY(""),
	H2(""),
	HSQL("call NEXT VALUE FOR {}"),
	INFORMIX(""),
	MYSQL(""),
	ORACLE("SELECT {}.NEXTVAL FROM DUAL"),
	POSTGRESQL(""),
	SQL_SERVER(""),
	SYBASE("");

	public static final String DATABASE = "dataSource.database";
	public static final String DRIVER_CLASS = "dataSource.driverClass";
	public static final String URL = "dataSource.url";
	public static final String USERNAME = "dataSource.username";
	public static final String PASSWORD = "dataSource.password";
	public static final String CONNECTION_TEST_QUERY = "dataSource.connectionTestQuery";
	public static final String STRATEGY = "dataSource.jpa.id.strategy";
	public static final String ID_TYPE = "dataSource.jpa.id.type";
	public static final String ID_LENGTH = "dataSource.jpa.id.length";
	public static final String ID_SCALE = "dataSource.jpa.id.scale";
	public static final String SCRIPTS = "dataSource.embeddedDatabase.scripts";
	public static final String GENERATE_DDL = "dataSource.jpa.generateDdl";
	public static final String SHOW_SQL = "dataSource.jpa.showSql";
	/**
	 * Raw package suffixes of the strategy keys, in the order the keys were read.
	 */
	public static final List<String> PACKAGES = new ArrayList<>();
	public static final Map<String, Strategy> PATTERN_STRATEGYS = new LinkedHashMap<>();
	static {
		Properties properties = AbstractDataSourceConfiguration.DATASOURCE_PROPS;
		properties.keySet().stream().map(String::valueOf)
				.filter(key -> key.startsWith(STRATEGY))
				.forEach(key -> {
					String pkg = StringUtils.substringAfter(key, STRATEGY + ".");
					PACKAGES.add(pkg);
					String pattern = StringUtils.concats("^",
						StringUtils.replace(
							StringUtils.replace(
								StringUtils.replace(pkg, ".**", "**"), ".", "\\."), "*", ".*"),
					".*");
					// An unknown strategy name throws here, which fails initialization of this
					// enum.
					Strategy strategy = Strategy.valueOf(properties.getProperty(key));
					PATTERN_STRATEGYS.put(pattern, strategy);
				});
	}
	
	DatabaseDefinition(String sequencePattern) {
		this.sequencePattern = sequencePattern;
	}

	private String sequencePattern;

	public String getSequencePattern() {
		return sequencePattern;
	}
	
	public static boolean isCentralEntity(Object entity) {
		return entity instanceof PK;
	}
	
	public static boolean isCentralEntity(Class<?> entityClass) {
		return ClassUtils.isAssignable(entityClass, PK.class);
	}
	
	/**
	 * Among patterns that match the whole name, the longest pattern wins, and ties go to the first
	 * one stored; no match gives AUTO. Example: patterns for a package and for its subpackage both
	 * match a class in the subpackage, and the longer subpackage pattern is used.
	 */
	public static Strategy mergeStrategy(String className) {
		Optional<Strategy> strategy = PATTERN_STRATEGYS.keySet().stream()
				.filter(pattern -> Pattern.matches(pattern, className))
				.sorted(Comparator.comparingInt(String::length).reversed())
				.map(PATTERN_STRATEGYS::get)
				.findFirst();
		return strategy.orElse(Strategy.AUTO);
	}
	
	/**
	 * Non-PK classes get the same collection back; PK classes get a new list of converted ids.
	 */
	public static Collection<?> castCentralIdToDbType(Class<?> entityClass, Collection<?> ids) {
		if (isCentralEntity(entityClass)) {
			Strategy strategy = mergeStrategy(entityClass.getName());
			return ids.stream()
					.map(strategy::castIdToDbType)
					.collect(Collectors.toList());
		}
		return ids;
	}
	
	public enum Strategy {
		AUTO, SEQUENCE, UUID {
			@Override
			public Object castIdToDbType(Object id) {
				return id instanceof String ? id : String.valueOf(id);
			}
		};
		/**
		 * AUTO and SEQUENCE turn a string id into a Long ("42" gives 42L, and a non-number throws)
		 * and pass other ids through; UUID instead turns non-strings into strings (42 gives "42").
		 */
		public Object castIdToDbType(Object id) {
			return id instanceof String ? Long.parseLong(String.valueOf(id)) : id;
		}
	}
}
