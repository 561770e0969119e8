/*
 * JPA entity for REVISION_STAGING_AREA. Each row ties a repository name and a revision label to a
 * storing-area string, and RevisionStagingAreaDao finds and deletes rows by these first two
 * columns. Its id comes from GenericEntity.
 */
package tw.com.branenor.data.revision.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "REVISION_STAGING_AREA")
@SequenceGenerator(name = "sequenceRevisionStagingArea", sequenceName = "SEQ_REVISION_STAGING_AREA")
public class RevisionStagingArea
	extends GenericEntity<String>
	implements SLRevisionStagingArea<String>, PK<String>
{
	/**
	 * The column allows 20 characters. The table declares no unique constraint, so the database
	 * does not stop two rows from sharing one repository and revision pair.
	 */
	@Column(name = "REPOSITORY", length=20)
	private String	repository;
	
	/**
	 * The revision label is limited to 100 characters.
	 */
	@Column(name = "REVISION", length=100)
	private String	revision;

	/**
	 * Up to 2000 characters, with no validation here.
	 */
	@Column(name = "STORING_AREA", length=2000)
	private String	storingArea;

	public String getRepository()
	{
		return repository;
	}

	public void setRepository(String repository)
	{
		this.repository = repository;
	}

	public String getRevision()
	{
		return revision;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
	}

	public String getStoringArea()
	{
		return storingArea;
	}

	public void setStoringArea(String storingArea)
	{
		this.storingArea = storingArea;
	}
}
