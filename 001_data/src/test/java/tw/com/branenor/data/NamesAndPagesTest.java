/*
 * Tests three helpers. CaseHandler converts camel-case names to upper snake case and back.
 * TableNameGenerator picks a name from @Table, then @Entity, then the class name, seeing through
 * CGLIB subclasses. The pageable resolver's supported parameters, request parsing and decorator
 * are also checked.
 */
package tw.com.branenor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.junit.Test;
import org.springframework.core.MethodParameter;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.ServletWebRequest;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.NoOp;
import tw.com.branenor.data.function.TableNameGenerator;
import tw.com.branenor.data.page.SLPageableHandlerMethodArgumentResolver;

public class NamesAndPagesTest {

  @Table(name = "T_NAMED")
  static class Named {
  }

  @Table(name = "")
  @Entity(name = "E_NAMED")
  static class EntityNamed {
  }

  @Test
  public void caseHandlerConvertsBetweenJavaAndDbNames() {
    CaseHandler handler = new CaseHandler();
    assertEquals("USER_NAME", handler.java2db("userName"));
    // A leading capital gets an underscore too, giving _USER_NAME.
    assertEquals("_USER_NAME", handler.java2db("UserName"));
    assertEquals("userName", handler.db2java("USER_NAME"));
    // The test pins that an empty column name throws StringIndexOutOfBoundsException.
    assertThrows(StringIndexOutOfBoundsException.class, () -> handler.db2java(""));
  }

  @Test
  public void tableNameComesFromTableThenEntityThenTheClassName() {
    TableNameGenerator generator = new TableNameGenerator();
    assertEquals("T_NAMED", generator.apply(Named.class));
    assertEquals("E_NAMED", generator.apply(EntityNamed.class));
    // With neither annotation present, the simple name OrderLine becomes ORDER_LINE.
    assertEquals("ORDER_LINE", generator.apply(OrderLine.class));
    Enhancer enhancer = new Enhancer();
    enhancer.setSuperclass(OrderLine.class);
    enhancer.setCallback(NoOp.INSTANCE);
    // The generated subclass's simple name carries the CGLIB marker, which the generator has to
    // look past to reach OrderLine.
    Class<?> proxy = enhancer.create().getClass();
    assertTrue(proxy.getSimpleName().contains(TableNameGenerator.CGLIB_PROXY_PREFIX));
    assertEquals("ORDER_LINE", generator.apply(proxy));
  }

  /**
   * Exists only to build MethodParameter instances: index 0 is a Pageable, index 1 a PageRequest.
   */
  public void list(Pageable pageable, PageRequest request) {
  }

  @Test
  public void pageableResolverReadsTheRequestDecoratesAndSupportsOnlyWhatItIsTold() throws Exception {
    MethodParameter pageableParameter = new MethodParameter(getClass().getMethod("list", Pageable.class, PageRequest.class), 0);
    MethodParameter requestParameter = new MethodParameter(pageableParameter.getMethod(), 1);
    SLPageableHandlerMethodArgumentResolver resolver = new SLPageableHandlerMethodArgumentResolver();
    // With no class or predicate set, no parameter is supported.
    assertFalse(resolver.supportsParameter(pageableParameter));
    resolver.setParameterSupportsClass(Pageable.class);
    assertTrue(resolver.supportsParameter(pageableParameter));
    // The PageRequest parameter is refused even though PageRequest implements Pageable.
    assertFalse(resolver.supportsParameter(requestParameter));
    // A predicate that accepts index 1 makes the PageRequest parameter supported.
    resolver.setParameterSupports(parameter -> parameter.getParameterIndex() == 1);
    assertTrue(resolver.supportsParameter(requestParameter));

    MockHttpServletRequest request = new MockHttpServletRequest();
    request.addParameter("page", "2");
    request.addParameter("size", "5");
    request.addParameter("sort", "name,desc");
    ServletWebRequest webRequest = new ServletWebRequest(request);
    // Page 2, size 5 and the sort name,desc are read from the page, size and sort parameters; a
    // null container and binder factory are enough.
    Pageable pageable = resolver.resolveArgument(pageableParameter, null, webRequest, null);
    assertEquals(2, pageable.getPageNumber());
    assertEquals(5, pageable.getPageSize());
    assertEquals(Sort.Direction.DESC, pageable.getSort().getOrderFor("name").getDirection());
    // The decorator replaces the result, keeping page and sort but forcing size 50.
    resolver.setPageableDecorator(resolved -> new PageRequest(resolved.getPageNumber(), 50, resolved.getSort()));
    assertEquals(50, resolver.resolveArgument(pageableParameter, null, webRequest, null).getPageSize());
    // A decorator that returns null leaves the resolved pageable as it was, at size 5.
    resolver.setPageableDecorator(resolved -> null);
    assertEquals(5, resolver.resolveArgument(pageableParameter, null, webRequest, null).getPageSize());
  }
}

class OrderLine {
}
