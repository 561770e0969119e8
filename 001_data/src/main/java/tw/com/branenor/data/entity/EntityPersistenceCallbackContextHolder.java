/*
 * Holds a per-thread override for the stamping EntityPersistenceCallbackListener applies, so a
 * block can force create-style stamping, update-style stamping or none. Both listener hooks read
 * the override, so while prePersist() is bound even an update stamps created fields.
 */
package tw.com.branenor.data.entity;

import java.util.function.Consumer;

import tw.com.branenor.commons.lang.UncheckedCloseable;
import tw.com.branenor.commons.thread.ImprovedThreadLocal;

/**
 * 
 * @see EntityPersistenceCallback
 * @see EntityPersistenceCallbackListener
 */
@SuppressWarnings("unchecked")
public final class EntityPersistenceCallbackContextHolder {
	private EntityPersistenceCallbackContextHolder() {}

	final static ImprovedThreadLocal<Consumer<Entity<?>>> callback = new ImprovedThreadLocal<>(ThreadLocal::new);

	public static UncheckedCloseable prePersist() {
		// The supplier bean is looked up here, so the application context must already be set.
		return callback.set(EntityPersistenceCallbackSupplier.get()::prePersist);
	}
	
	public static UncheckedCloseable preUpdate() {
		return callback.set(EntityPersistenceCallbackSupplier.get()::preUpdate);
	}

	public static UncheckedCloseable skip() {
		return callback.set(e -> {
		});
	}
	
	public static void clear() {
		callback.remove();
	}
	
}
