/*
 * Provides the default audit stamping, plus any added steps, for create and update events. Spring
 * passes the application context into a static field, and the static get() then fetches this bean
 * for the listener and context holder. Each event runs the composed callback with this bean's user
 * and time suppliers.
 */
package tw.com.branenor.data.entity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDateTime;
import java.util.Objects;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 註冊欲於 {@code javax.persistence.PrePersist} 與 {@code javax.persistence.PreUpdate} 事件執行的 {@link EntityPersistenceCallback}
 */
public class EntityPersistenceCallbackSupplier implements ApplicationContextAware {
	
	private static Logger log = LoggerFactory.getLogger(EntityPersistenceCallbackSupplier.class);

	/**
	 * Static so get() works from code Spring does not manage; until Spring has initialized a bean
	 * of this class it is null, and get() throws NullPointerException.
	 */
	private static ApplicationContext applicationContext;
    
    @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		EntityPersistenceCallbackSupplier.applicationContext = applicationContext;
	}

	static EntityPersistenceCallbackSupplier get() {
		return applicationContext.getBean(EntityPersistenceCallbackSupplier.class);
	}
	
	private final Supplier<String> userSupplier;
	private final Supplier<LocalDateTime> timeSupplier;
	private EntityPersistenceCallback prePersist;
	private EntityPersistenceCallback preUpdate;
	
	/**
	 * A fixed user name is wrapped in a supplier that always returns it; time defaults to the
	 * system clock.
	 */
	public EntityPersistenceCallbackSupplier(String user) {
		this(() -> user);
	}
	
	public EntityPersistenceCallbackSupplier(Supplier<String> userSupplier) {
		this(userSupplier, LocalDateTime::now);
	}
	
	public EntityPersistenceCallbackSupplier(Supplier<String> userSupplier, Supplier<LocalDateTime> timeSupplier) {
		this.userSupplier = Objects.requireNonNull(userSupplier, "userSupplier");
		this.timeSupplier = Objects.requireNonNull(timeSupplier, "timeSupplier");
		// Each supplier is called once and the modified fields copy the created ones, so an entity
		// stamped at 10:00 by "u" shows 10:00 and "u" in all four fields.
		this.prePersist = (entity, user, time) -> {
			entity.setCreatedTime(time.get());
			entity.setCreatedBy(user.get());
			entity.setModifiedTime(entity.getCreatedTime());
			entity.setModifiedBy(entity.getCreatedBy());
			
			// Null or empty values are only logged at debug level and stay on the entity.
			if(entity.getCreatedBy() == null || entity.getCreatedBy().isEmpty()) {
				log.debug("The returned value of [{}] is null or empty, it's kind of weird.", user.getClass());
			}
			if(entity.getCreatedTime() == null) {
				log.debug("The returned value of [{}] is null, it's kind of weird.", time.getClass());
			}

		};
		// Update stamping leaves the created fields untouched.
		this.preUpdate = (entity, user, time) -> {
			entity.setModifiedTime(time.get());
			entity.setModifiedBy(user.get());

			if(entity.getModifiedBy() == null || entity.getModifiedBy().isEmpty()) {
				log.debug("The returned value of [{}] is null or empty, it's kind of weird.", user.getClass());
			}
			if(entity.getModifiedTime() == null) {
				log.debug("The returned value of [{}] is null, it's kind of weird.", time.getClass());
			}
		};

	}

	public void setPrePersist(EntityPersistenceCallback prePersist) {
		Objects.requireNonNull(prePersist);
		// Added callbacks are chained after the existing ones, so the default stamping runs first
		// and later steps can read or overwrite its values.
		this.prePersist = this.prePersist.andThen(prePersist);
	}

	public void setPreUpdate(EntityPersistenceCallback preUpdate) {
		Objects.requireNonNull(preUpdate);
		this.preUpdate = this.preUpdate.andThen(preUpdate);
	}
	
	void prePersist(Entity<?> entity) {
		prePersist.accept(entity, userSupplier, timeSupplier);
	}

	void preUpdate(Entity<?> entity) {
		preUpdate.accept(entity, userSupplier, timeSupplier);
	}
	
}
