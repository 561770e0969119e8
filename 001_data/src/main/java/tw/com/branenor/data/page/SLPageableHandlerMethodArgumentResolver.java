/*
 * Resolves Pageable controller arguments with Spring Data's PageableHandlerMethodArgumentResolver,
 * but only for parameters accepted by a configurable predicate. The resolved value is then
 * optionally passed through a decorator. The predicate must be set with setParameterSupports or
 * setParameterSupportsClass; until then no parameter is supported.
 */
package tw.com.branenor.data.page;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import org.springframework.core.MethodParameter;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableHandlerMethodArgumentResolver;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * {@link Pageable} 參數的解析器
 * <p>
 * 如果需要對傳回的 {@link Pageable} 參數進行二次加工, 可以透過 {@link #setPageableDecorator(Function)} 來新增
 */
public class SLPageableHandlerMethodArgumentResolver extends PageableHandlerMethodArgumentResolver {

  /**
   * Null until a setter is called, and while it is null supportsParameter answers false for every
   * parameter.
   */
  private Predicate<MethodParameter> parameterSupports;
  /**
   * 傳回的 {@link Pageable} 物件將透過本方法函數進行加工
   */
  private Function<Pageable, ? extends Pageable> pageableDecorator;

  public void setParameterSupports(Predicate<MethodParameter> parameterSupports) {
    this.parameterSupports = parameterSupports;
  }

  public void setParameterSupportsClass(Class<?> parameterClass) {
    Objects.requireNonNull(parameterClass);
    // Compares the declared parameter type with equals, so a subtype or supertype of the given
    // class is not supported.
    this.parameterSupports = (parameter) -> parameterClass.equals(parameter.getParameterType());
  }

  public void setPageableDecorator(Function<Pageable, ? extends Pageable> pageableDecorator) {
    this.pageableDecorator = pageableDecorator;
  }

  @Override
  public boolean supportsParameter(MethodParameter parameter) {
    return Optional.ofNullable(parameterSupports)
        .map(supports -> supports.test(parameter))
        .orElse(false);
  }

  @Override
  public Pageable resolveArgument(MethodParameter methodParameter, ModelAndViewContainer mavContainer, NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
    Pageable pageable = super.resolveArgument(methodParameter, mavContainer, webRequest, binderFactory);
    // With no decorator, the parent's Pageable is returned unchanged. If a decorator returns null,
    // map yields an empty Optional, so the undecorated pageable is returned instead.
    return Optional.ofNullable(pageableDecorator).<Pageable>map(decorator -> decorator.apply(pageable)).orElse(pageable);
  }
}
