/*
 * Wraps each method carrying OpenEntityManagerInMethod. Before the call it opens an EntityManager
 * through EntityManagers, using the factory name from the annotation, and it closes the manager
 * afterwards whether the call returns or throws.
 */
package tw.com.branenor.data.jpa.support;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;

import tw.com.branenor.commons.lang.UncheckedCloseable;

/**
 * 透過 {@link OpenEntityManagerInMethod} 攔截請求，並將需要 EntityManager 的請求放入主程式的 ThreadLocal 中執行
 * 
 *
 */
@Aspect
@Order(536870911) // 要比 org.springframework.transaction.annotation.TransactionManagementConfigUtils.TRANSACTION_ADVISOR_BEAN_NAME 優先
public class OpenEntityManagerInMethodAspect {
  
  private static final Logger log = LoggerFactory.getLogger(OpenEntityManagerInMethodAspect.class);
  
  /**
   * Not required at injection, so it can be supplied through setEntityManagers instead; it must be
   * set before any annotated method runs.
   */
  @Autowired(required = false)
  private EntityManagers entityManagers;
  
  @Around("execution(@tw.com.branenor.data.jpa.support.OpenEntityManagerInMethod * *(..)) && @annotation(oemim)")
  public Object oemim(ProceedingJoinPoint pjp, OpenEntityManagerInMethod oemim) throws Throwable {
    UncheckedCloseable closeable = entityManagers.open(oemim.value());
    // Holds the method's failure so the finally block can attach a close error to it instead of
    // replacing it.
    Throwable e = null;
    try {
      return pjp.proceed();
    } catch (Throwable e1) {
      e = e1;
      throw e1;
    } finally {
      if (closeable != null) {
        if (e != null) { // 需要先 try-with-resources 再實際丟出 e, 讓 closeable 可以被關閉
          try {
            closeable.close();
          } catch (Throwable e1) {
            // The original exception still propagates, carrying the close failure as suppressed;
            // after a normal return, a close failure is thrown directly.
            e.addSuppressed(e1);
          }
        } else {
          closeable.close();
        }
      }
    }
  }

  public void setEntityManagers(EntityManagers entityManagers) {
    this.entityManagers = entityManagers;
  }
  
}
