/*
 * Base repository class that adds query-by-example and bulk delete to SimpleJpaRepository.
 * countByCondition and findByCondition both build a NullValueFieldFilter from the probe entity.
 * getRestrictions then uses jpaProvider to collect the fields that pass the filter and wraps them
 * in a Specification that ANDs one equality per field. The inherited count and findAll methods run
 * that Specification. deleteByIdIn loads and removes entities one at a time inside a single
 * transaction.
 */
package tw.com.branenor.data.dao;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.JpaEntityInformationSupport;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ReflectionUtils.FieldCallback;
import org.springframework.util.ReflectionUtils.FieldFilter;

import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.provider.GenericProvider;
import tw.com.branenor.data.provider.filter.NullValueFieldFilter;

public class GenericCrudDaoImpl<T extends GenericEntity<ID>, ID extends Serializable>
    extends SimpleJpaRepository<T, ID> implements GenericCrudDao<T, ID> {

  // There are two constructors to choose from, either can be used.
  protected final JpaEntityInformation<T, ?> entityInformation;
  protected final EntityManager em;
  final protected JpaProvider jpaProvider;

  /**
   * Derives the JPA metadata for the domain class from the EntityManager, then delegates to the
   * main constructor.
   */
  public GenericCrudDaoImpl(final Class<T> domainClass, final EntityManager em) {
    this(JpaEntityInformationSupport.getEntityInformation(domainClass, em), em);
  }

  public GenericCrudDaoImpl(final JpaEntityInformation<T, ?> entityInformation,
      final EntityManager em) {
    super(entityInformation, em);

    // Keep the EntityManager around to used from the newly introduced methods.
    this.entityInformation = entityInformation;
    this.em = em;
    // Each repository instance gets its own JpaProvider. It is an inner class, so it keeps a
    // reference to this repository.
    this.jpaProvider = new JpaProvider();

  }


  /**
   * 根據傳入物件作為條件進行計數，若有多個屬性有值，則將組合進行AND運算
   */
  @Override
  public Long countByCondition(final T t) {     
    Collection<FieldFilter> fieldFilters = new ArrayList<>();
    // The filter is built from the probe itself, so it can decide which fields take part based on
    // that probe's values.
    fieldFilters.add(new NullValueFieldFilter(t));
    final Specification<T> spec = this.getRestrictions(t, fieldFilters);
    return this.count(spec);
  }

  /**
   * 根據傳入物件作為條件進行查詢，若有多個屬性有值，則將組合進行AND運算
   */
  @Override
  public List<T> findByCondition(final T t, final Pageable pageable) {
    Collection<FieldFilter> fieldFilters = new ArrayList<>();
    fieldFilters.add(new NullValueFieldFilter(t));
    final Specification<T> spec = this.getRestrictions(t, fieldFilters);
    // Only the page content is returned, and the total-count information in the Page is dropped.
    final Page<T> page = this.findAll(spec, pageable);
    return page.getContent();
  }
  
  /**
   * provider的泛用類別
   *
   */
  public class JpaProvider extends GenericProvider {

    @Override
    protected <T> FieldCallback getFieldCallback(Collection<T> fields) {
      return new FieldCallback() {
        @Override
        public void doWith(Field field) throws IllegalArgumentException, IllegalAccessException {
          // Each field the reflection walk visits is added to the caller's collection unchanged.
          // The cast works because getRestrictions reads the collected elements as Field.
          fields.add((T) field);
        }

      };
    }

  }

  /**
   * 根據傳入物件作為條件進行查詢，若有多個屬性有值，則將組合進行AND運算
   * 類似{@linkplain #findByCondition(GenericEntity, Pageable)}
   */
  protected Specification<T> getRestrictions(final T t, Collection<FieldFilter> fieldFilters) {
    // The fields are chosen once, when the Specification is built. Their values are read from t
    // later, inside toPredicate, so changes to the probe before the query runs do change the
    // result.
    final Collection<Field> fields = jpaProvider.getFields(t.getClass(), fieldFilters);
    return new Specification<T>() {
      @Override
      public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query,
          CriteriaBuilder cb) {
        final List<Predicate> predicates = fields.stream().map(field -> {
          try {
            // Each field becomes "attribute = probe value", read through its getter. For example,
            // code="A" and name="B" give code = 'A' AND name = 'B'. If the getter is missing or
            // the name is not a mapped attribute, the call throws, and that field turns into an
            // always-true conjunction, which ignores it.
            return cb.equal(root.get(field.getName()), PropertyUtils.getProperty(t, field.getName()));
          } catch(Exception e) {
            return cb.conjunction();
          }
        }).collect(Collectors.toList());
        // With no qualifying fields, the always-true conjunction matches every row, so the count
        // or the search covers the whole table.
        if(CollectionUtils.isEmpty(predicates)) {
          return cb.conjunction();
        }
        // cb.and takes an array, so the list is copied into one in the same order.
        final Predicate[] predicateArray = new Predicate[predicates.size()];
        for(int i = 0; i < predicates.size(); i++) {
          predicateArray[i] = predicates.get(i);
        }
        return cb.and(predicateArray);
      }

    };
  }
  
  @Transactional
  public int deleteByIdIn(Iterable<ID> ids) {
    // A null Iterable fails here, before anything is deleted.
    Objects.requireNonNull(ids,
        "The given Iterable of ids not be null!");
    int deleted = 0;
    for (final ID id : ids) {
      // Ids with no stored entity are skipped and not counted. For example, ids [1, 2, 99] with no
      // entity 99 return 2. Because the method is @Transactional, a runtime failure part way
      // through rolls back the earlier deletes.
      final T entity = findOne(id);
      if (entity != null) {
        this.delete(entity);
        deleted++;
      }
    }
    return deleted;
  }

}
