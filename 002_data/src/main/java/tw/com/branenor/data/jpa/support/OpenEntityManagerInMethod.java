/*
 * Marks a method that should run entirely with a thread-bound EntityManager;
 * OpenEntityManagerInMethodAspect intercepts it and opens the manager.
 */
package tw.com.branenor.data.jpa.support;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Open EntityManager during the method execution untill it completed
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface OpenEntityManagerInMethod {

  /**
   * Bean name of the EntityManagerFactory, passed unchanged to EntityManagers.open.
   */
  String value() default "entityManagerFactory";
  
}
