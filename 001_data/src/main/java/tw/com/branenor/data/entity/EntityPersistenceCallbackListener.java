/*
 * Stamps audit fields before entities are stored. Around advice on save* and update* methods of
 * every Dao subtype handles entity arguments, and the JPA pre-persist and pre-update hooks do the
 * same. Each hook uses a callback bound to the current thread if there is one, otherwise the
 * supplier bean's default.
 */
package tw.com.branenor.data.entity;

import java.util.stream.Stream;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.annotation.Order;

/**
 * 在執行 {@code Dao} 存檔/更新前依據所註冊的 {@link EntityPersistenceCallback} 依序進行相關處理並儲存。
 * 
 * @see EntityPersistenceCallback
 * @see EntityPersistenceCallbackContextHolder
 */
@Aspect
@Order(2)
public class EntityPersistenceCallbackListener {

	@Around("execution(* tw.com.branenor.data.dao.Dao+.save*(..))")
	public Object beforeSave(ProceedingJoinPoint pjp) throws Throwable {
		// Only arguments that are entities themselves are stamped, so an Iterable passed to a save
		// method is skipped; isNew is not checked, so saving an existing entity also resets its
		// created fields.
		Stream.of(pjp.getArgs())
			.filter(arg -> arg instanceof Entity)
			.map(arg -> (Entity<?>) arg)
			.forEach(this::prePersist);
	    return pjp.proceed();
	}
	
    @PrePersist
	public void prePersist(Entity<?> entity) {
    	EntityPersistenceCallbackContextHolder.callback.tryGet()
    		.orElseGet(() -> EntityPersistenceCallbackSupplier.get()::prePersist)
    		.accept(entity);
	}
	
	@Around("execution(* tw.com.branenor.data.dao.Dao+.update*(..))")
	public Object beforeUpdate(ProceedingJoinPoint pjp) throws Throwable {
		Stream.of(pjp.getArgs())
			.filter(arg -> arg instanceof Entity)
			.map(arg -> (Entity<?>) arg)
			.forEach(this::preUpdate);
	    return pjp.proceed();
	}

    @PreUpdate
	public void preUpdate(Entity<?> entity) {
    	EntityPersistenceCallbackContextHolder.callback.tryGet()
    		.orElseGet(() -> EntityPersistenceCallbackSupplier.get()::preUpdate)
    		.accept(entity);
	}
}
