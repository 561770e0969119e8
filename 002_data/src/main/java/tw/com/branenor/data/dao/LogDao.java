/*
 * Log repository that joins the generic CRUD operations with SLLogDao.
 */
package tw.com.branenor.data.dao;

import tw.com.branenor.data.entity.Log;

public interface LogDao extends GenericCrudDao<Log, String>, SLLogDao<Log, String> {}
