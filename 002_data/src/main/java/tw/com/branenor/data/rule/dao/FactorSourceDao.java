/*
 * CRUD data access for FactorSource entities with String ids, joined with SLFactorSourceDao.
 */
package tw.com.branenor.data.rule.dao;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.rule.entity.FactorSource;

public interface FactorSourceDao extends GenericCrudDao<FactorSource, String>, SLFactorSourceDao<FactorSource, String> {
}
