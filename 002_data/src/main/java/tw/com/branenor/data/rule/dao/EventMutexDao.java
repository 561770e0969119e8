/*
 * CRUD data access for EventMutex entities with String ids, joined with SLEventMutexDao.
 */
package tw.com.branenor.data.rule.dao;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.rule.entity.EventMutex;

public interface EventMutexDao extends GenericCrudDao<EventMutex, String>, SLEventMutexDao<EventMutex, String> {
}
