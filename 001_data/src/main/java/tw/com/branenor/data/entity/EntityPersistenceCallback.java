package tw.com.branenor.data.entity;

import java.time.LocalDateTime;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * Simple interface for User Defined Prepare-Persistence Callback.
 * <ul>
 * <li>Provided Entity.
 * <li>Provided User Id supplier. See {@code javax.persistence.PrePersist} and {@code javax.persistence.PreUpdate}.
 * </ul>
 * 
 *
 * @see EntityPersistenceCallbackSupplier
 * @see EntityPersistenceCallbackListener
 */
@FunctionalInterface
public interface EntityPersistenceCallback {
	
	/**
	 * Prepare persistence callback.
	 * @param entity : The entity which need to apply this callback.
	 * @param userSupplier : Supplies the User Id.
	 * @param timeSupplier : Supplies the time.
	 */
	void accept(Entity<?> entity, Supplier<String> userSupplier, Supplier<LocalDateTime> timeSupplier);
	
	/**
	 * Runs this callback first, then after, with the same entity and suppliers; if this one
	 * throws, after is skipped. A null after fails here, not when the callback runs.
	 */
	default EntityPersistenceCallback andThen(EntityPersistenceCallback after) {
		Objects.requireNonNull(after, "after");
		return (e, u, t) -> {
			accept(e, u, t);
			after.accept(e, u, t);
		};
	}
}
