/*
 * Hibernate identifier generator that chooses a strategy for each entity class through
 * DatabaseDefinition.mergeStrategy. AUTO hands off to Hibernate's identity generation. SEQUENCE
 * queries the database sequence named on the entity. UUID returns a random UUID string.
 */
package tw.com.branenor.data.entity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.persistence.SequenceGenerator;

import org.hibernate.engine.spi.SessionImplementor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tw.com.branenor.commons.function.Unchecked;
import tw.com.branenor.commons.properties.LinkedProperties;
import tw.com.branenor.data.config.AbstractDataSourceConfiguration;
import tw.com.branenor.data.config.DatabaseDefinition;
import tw.com.branenor.util.StringUtils;

@SuppressFBWarnings("NM_SAME_SIMPLE_NAME_AS_SUPERCLASS")
public class IdentityGenerator extends org.hibernate.id.IdentityGenerator {
	private static final Logger log = LoggerFactory.getLogger(IdentityGenerator.class);

	@Override
	public Serializable generate(SessionImplementor session, Object obj) {

		LinkedProperties properties = AbstractDataSourceConfiguration.DATASOURCE_PROPS;
		DatabaseDefinition.Strategy strategy = DatabaseDefinition.mergeStrategy(obj.getClass().getName());
		log.debug("strategy: {}", strategy);

		switch (strategy) {
		case AUTO:
			return super.generate(session, obj);
		case SEQUENCE:
			String database = properties.getProperty(DatabaseDefinition.DATABASE);
			// SEQUENCE requires a @SequenceGenerator on the entity class. Its sequenceName fills
			// the pattern of the configured database, for example SEQ_MESSAGE_TEMPLATE for
			// MessageTemplate.
			SequenceGenerator sequenceGenerator = obj.getClass().getAnnotation(SequenceGenerator.class);
			final String sql = StringUtils.format(DatabaseDefinition.valueOf(database).getSequencePattern(),
					sequenceGenerator.sequenceName());
			log.debug("sql: {}", sql);
			// The connection belongs to the session and stays open. Only the statement and the
			// result set are closed by the try block.
			Connection connection = session.connection();
			try (PreparedStatement statement = connection.prepareStatement(sql);
					ResultSet resultSet = statement.executeQuery()) {
				resultSet.next();
				// Central entities get the sequence value as a String and all other entities get
				// it as a long, matching their identifier types.
				if (DatabaseDefinition.isCentralEntity(obj)) {
					return resultSet.getString(1);
				} else {
					return resultSet.getLong(1);
				}
			} catch (SQLException e) {
				// SQLException is checked, but generate cannot declare it, so it is rethrown
				// unchecked.
				throw Unchecked.rethrow(e);
			}
			
		case UUID:
			return UUID.randomUUID().toString();

		default:
			throw new UnsupportedOperationException("Unsupport identity create strategy.");

		}

	}

}
