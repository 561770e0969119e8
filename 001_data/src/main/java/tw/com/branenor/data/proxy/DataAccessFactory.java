package tw.com.branenor.data.proxy;

import org.springframework.beans.BeansException;

import tw.com.branenor.data.dao.Dao;
import tw.com.branenor.data.entity.Entity;

/**
 * 取得 {@link Entity} 與 {@link Dao} 的工廠
 * 
 */
@Deprecated
public interface DataAccessFactory {

  /**
   * @see BeanFactory#getBean(Class)
   */
  <T extends Entity<?>> T getEntity(Class<T> requiredEntity) throws BeansException;
  
  <T extends Entity<?>> T getEntity(Class<T> requiredEntity, Object... args) throws BeansException;
  
  <T extends Dao<?, ?>> T getDao(Class<T> requiredDao) throws BeansException;
  
  <T extends Dao<?, ?>> T getDao(Class<T> requiredDao, Object... args) throws BeansException;
  
}
