/*
 * cglib interceptor that forwards each call on a proxy to the bean of type clz taken from the
 * Spring context, so none of the proxy's own method bodies run.
 */
package tw.com.branenor.data.proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.springframework.context.ApplicationContext;

import tw.com.branenor.data.dao.Dao;

public class DaoAroundAdvice implements MethodInterceptor {

  private final ApplicationContext context;
  private final Class<? extends Dao<?, ?>> clz;

  public DaoAroundAdvice(ApplicationContext context, Class<? extends Dao<?, ?>> clz) {
    this.context = context;
    this.clz = clz;
  }

  @Override
  public Object intercept(Object o, Method method, Object[] args, MethodProxy proxy) throws Throwable {
    return invokeTargetMethod(method, args); // advice programmatically invokes the target method(s): proceed
  }

  public Object invokeTargetMethod(Method method, Object[] args)
      throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
    // The bean is looked up again on every call. The method is chosen by its name and the runtime
    // argument types, not by the intercepted Method object.
    return MethodUtils.invokeMethod(context.getBean(clz), method.getName(), args);
  }

}
