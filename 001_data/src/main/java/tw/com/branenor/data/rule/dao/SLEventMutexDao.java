/*
 * Generic Spring Data repository for event-mutex pairs, queried by either event code or both.
 */
package tw.com.branenor.data.rule.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.repository.NoRepositoryBean;

import tw.com.branenor.data.dao.CrudDao;
import tw.com.branenor.data.dao.PagingAndSortingDao;
import tw.com.branenor.data.rule.entity.SLEventMutex;

@NoRepositoryBean
public interface SLEventMutexDao<T extends SLEventMutex<ID>, ID extends Serializable> extends CrudDao<T, ID>, PagingAndSortingDao<T, ID> {

  List<T> findByEventCode(String eventCode);
  
  List<T> findByMutexEventCode(String mutexEventCode);
  
  /**
   * Passing the same code for both arguments lists every pair in which that event appears on
   * either side.
   */
  List<T> findByEventCodeOrMutexEventCode(String eventCode, String mutexEventCode);
  
  T findByEventCodeAndMutexEventCode(String eventCode, String mutexEventCode);
  
}
