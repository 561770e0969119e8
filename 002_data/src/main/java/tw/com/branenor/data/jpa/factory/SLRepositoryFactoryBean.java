/*
 * Plugs a custom repository factory into Spring Data JPA so that repositories for GenericEntity
 * types are backed by GenericCrudDaoImpl. Spring's factory bean calls createRepositoryFactory with
 * its EntityManager. The nested factory keeps that EntityManager and hands it, with each
 * repository's domain type, to a new GenericCrudDaoImpl, while reporting GenericCrudDao as the
 * base class.
 */
package tw.com.branenor.data.jpa.factory;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactory;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactoryBean;
import org.springframework.data.repository.core.RepositoryMetadata;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.dao.GenericCrudDaoImpl;
import tw.com.branenor.data.entity.GenericEntity;

/**
 * 自訂的Repository產生工廠
 *
 */
@SuppressWarnings("serial")
public class SLRepositoryFactoryBean<R extends JpaRepository<T, ID>, T extends GenericEntity<ID>, ID extends Serializable>
    extends JpaRepositoryFactoryBean<R, T, ID> {

  @Override
  protected RepositoryFactorySupport createRepositoryFactory(EntityManager entityManager) {
    return new MyRepositoryFactory<T, ID>(entityManager);
  }

  private static class MyRepositoryFactory<T extends GenericEntity<ID>, ID extends Serializable>
      extends JpaRepositoryFactory {

    private EntityManager entityManager;

    public MyRepositoryFactory(EntityManager entityManager) {
      super(entityManager);
      // Kept so that getTargetRepository can pass the same EntityManager to every repository it
      // builds.
      this.entityManager = entityManager;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object getTargetRepository(RepositoryMetadata metadata) {
      // The cast is unchecked: the domain type comes from the repository metadata, and T is only
      // assumed to match it.
      return new GenericCrudDaoImpl<>((Class<T>) metadata.getDomainType(), this.entityManager);
    }

    @Override
    protected Class<?> getRepositoryBaseClass(RepositoryMetadata metadata) {
      // Reported as the base type, while the instance actually built comes from
      // getTargetRepository above.
      return GenericCrudDao.class;
    }

  }

}
