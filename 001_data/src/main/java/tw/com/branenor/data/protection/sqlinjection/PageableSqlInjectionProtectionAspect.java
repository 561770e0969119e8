/*
 * Intercepts methods of Dao subtypes and, before proceeding, checks the sort properties of the
 * first Pageable argument against the fields of the entity the Dao serves. The entity class comes
 * from the target's generic interfaces, and its fields are gathered up the Entity hierarchy. The
 * predicate then compares the two; on a mismatch the unmatch consumer runs, which by default
 * throws and stops the call.
 */
package tw.com.branenor.data.protection.sqlinjection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.Column;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.util.ReflectionUtils;

import tw.com.branenor.data.entity.Entity;
import tw.com.branenor.data.provider.filter.FieldFilters;
import tw.com.branenor.data.provider.filter.FinalFieldFilter;
import tw.com.branenor.data.provider.filter.StaticFieldFilter;
import tw.com.branenor.data.provider.filter.TransientFieldFilter;
import tw.com.branenor.data.util.DaoUtil;

/**
 * 針對所有 Dao 方法的 {@link Pageable} 參數進行 SQL Injection 防護的切面。
 * <p>
 * 檢查 {@link Pageable#getSort()} 中的排序欄位是否都屬於對應的 {@link Entity}，
 * 保護的實作可以透過 {@link #predicate}、{@link #unmatchConsumer} 自由調整。
 */
@Aspect
@Order(Ordered.LOWEST_PRECEDENCE)
public class PageableSqlInjectionProtectionAspect {

  @Around("execution(* tw.com.branenor.data.dao.Dao+.*(..))")
  public Object around(ProceedingJoinPoint pjp) throws Throwable {
    // Only the first Pageable argument is checked, and any later ones pass through unchecked.
    Stream.of(pjp.getArgs())
        .filter(arg -> arg instanceof Pageable)
        .map(arg -> ((Pageable) arg))
        .findFirst()
        .ifPresent(pageable -> {
          if (pageable.getSort() != null) {
            // Takes the entity class from the first generic interface of the target that DaoUtil
            // resolves. If none resolves, the check is skipped and the call proceeds.
            Optional<Class<?>> entityClass = Stream.of(pjp.getTarget().getClass().getGenericInterfaces())
                .map(DaoUtil::lookupEntityClass)
                .filter(Optional::isPresent)
                .findFirst()
                .orElseGet(Optional::empty);
            if (entityClass.isPresent()) {
              Collection<Field> fields = collectFields(entityClass.get());
              boolean matches = predicate.test(fields, pageable);
              if (!matches) {
                unmatchConsumer.accept(pjp.getSignature(), pjp.getArgs());
              }
            }
          }
        });
    // Runs after the check, so a throwing unmatchConsumer keeps the Dao method from executing.
    return pjp.proceed();
  }

  private Collection<Field> collectFields(Class<?> cls) {
    Collection<Field> fields = new ArrayList<>();
    // doWithFields already visits the superclasses of cls, and this loop repeats the walk for each
    // Entity superclass, so a field may be collected more than once. The default predicate folds
    // such duplicates into a set.
    do {
      ReflectionUtils.doWithFields(cls, new ReflectionUtils.FieldCallback() {
        @Override
        public void doWith(Field field) throws IllegalArgumentException, IllegalAccessException {
          fields.add(field);
        }
      }, fieldFilter);
      cls = cls.getSuperclass();
    } while (cls != null && Entity.class.isAssignableFrom(cls));
    return fields;
  }

  /**
   * 如果 {@link Pageable} 未通過 {@link #predicate} 的檢查，會呼叫此處理
   *
   * @see #predicate
   */
  private BiConsumer<Signature, Object[]> unmatchConsumer = (signature, args) -> {
    // Throws IllegalArgumentException naming the rejected arguments and the method's short
    // signature.
    throw new IllegalArgumentException(String.format("Args [%s] is not acceptable for '%s'", Arrays.toString(args), signature.toShortString()));
  };
  /**
   * 欄位過濾器，決定哪些欄位要被收集
   *
   * @see #collectFields(Class)
   */
  private ReflectionUtils.FieldFilter fieldFilter = new FieldFilters(new FinalFieldFilter(), new TransientFieldFilter(), new StaticFieldFilter());
  /**
   * {@link Pageable} 參數經過防護層後的介面須要遵循的條件
   * <ul>
   * <li>忽略關鍵字大小寫</li>
   * <li>如果 {@link Field} 有 {@link Column}.name 則以此值替代</li>
   * <li>確認 {@link Pageable#getSort()}.{@link Sort#iterator()}.{@link Sort.Order} 都有在參數 {@link Entity} 的 {@link Field} 中</li>
   * </ul>
   *
   * @see #unmatchConsumer
   */
  private BiPredicate<Collection<Field>, Pageable> predicate = (fields, pageable) -> {
    // Builds a case-insensitive set holding a non-empty @Column name or else the field name. For
    // example, a field userName with @Column(name="USER_NAME") accepts the sort "user_name" but
    // not "userName".
    Set<String> fieldNames = fields.stream()
        .map(field -> {
          Column column = field.getAnnotation(Column.class);
          return Optional.ofNullable(column).map(Column::name).filter(name -> !name.isEmpty()).orElseGet(field::getName);
        })
        .collect(Collectors.toCollection(() -> new TreeSet<>(String.CASE_INSENSITIVE_ORDER)));
    // Fails on the first sort property missing from the set. A Sort with no orders passes.
    for (Sort.Order order : pageable.getSort()) {
      if (!fieldNames.contains(order.getProperty())) {
        return false;
      }
    }
    return true;
  };

  /**
   * Rejects null, so a mismatch always has a consumer to call.
   */
  public void setUnmatchConsumer(BiConsumer<Signature, Object[]> unmatchConsumer) {
    this.unmatchConsumer = Objects.requireNonNull(unmatchConsumer, "unmatchConsumer");
  }

  public void setFieldFilter(ReflectionUtils.FieldFilter fieldFilter) {
    this.fieldFilter = Objects.requireNonNull(fieldFilter, "fieldFilter");
  }

  public void setPredicate(BiPredicate<Collection<Field>, Pageable> predicate) {
    this.predicate = Objects.requireNonNull(predicate, "predicate");
  }
}
