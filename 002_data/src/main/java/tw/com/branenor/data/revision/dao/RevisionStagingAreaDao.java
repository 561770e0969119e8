/*
 * Data access interface for RevisionStagingArea rows, which are looked up and deleted by
 * repository, or by repository and revision together.
 */
package tw.com.branenor.data.revision.dao;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

import tw.com.branenor.data.dao.GenericCrudDao;
import tw.com.branenor.data.revision.entity.RevisionStagingArea;

public interface RevisionStagingAreaDao
	extends GenericCrudDao<RevisionStagingArea, String>, SLRevisionStagingAreaDao<RevisionStagingArea, String>
{
	public List<RevisionStagingArea> findByRepository(String repository);
	
	/**
	 * This redeclares an inherited lookup and returns a single staging area for the given
	 * repository and revision.
	 */
	@Override
	public RevisionStagingArea findByRepositoryAndRevision(String repository, String revision);
	
	@Transactional
	public void deleteByRepositoryAndRevision(String repository, String revision);
	
	@Transactional
	public void deleteByRepository(String repository);
}
