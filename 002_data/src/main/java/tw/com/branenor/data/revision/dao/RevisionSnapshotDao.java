/*
 * Data access interface for RevisionSnapshot entities with String ids, combining plain CRUD with
 * SLRevisionSnapshotDao.
 */
package tw.com.branenor.data.revision.dao;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.revision.entity.RevisionSnapshot;

public interface RevisionSnapshotDao
	extends GenericCrudDao<RevisionSnapshot, String>, SLRevisionSnapshotDao<RevisionSnapshot, String>
{
	
}
