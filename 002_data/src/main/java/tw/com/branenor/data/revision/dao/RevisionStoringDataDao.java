/*
 * Data access interface for RevisionStoringData rows, adding bulk deletion by repository and
 * revision.
 */
package tw.com.branenor.data.revision.dao;

import org.springframework.transaction.annotation.Transactional;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.revision.entity.RevisionStoringData;

public interface RevisionStoringDataDao
	extends GenericCrudDao<RevisionStoringData, String>, SLRevisionStoringDataDao<RevisionStoringData, String>
{
	@Transactional
	public void deleteByRepositoryAndRevision(String repository, String revision);
}
