/*
 * Data access interface for RevisionRepository entities with String ids, joining the code-aware
 * CRUD base with SLRevisionRepositoryDao.
 */
package tw.com.branenor.data.revision.dao;

import tw.com.branenor.data.dao.GenericCrudCodeDao;
import tw.com.branenor.data.revision.entity.RevisionRepository;

public interface RevisionRepositoryDao
	extends GenericCrudCodeDao<RevisionRepository, String>, SLRevisionRepositoryDao<RevisionRepository, String>
{
	
}
