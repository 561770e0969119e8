/*
 * JPA entity for REVISION_STORING_DATA. Each row holds a storing-data string for one repository
 * and revision, and RevisionStoringDataDao deletes rows by that pair. Its id comes from
 * GenericEntity.
 */
package tw.com.branenor.data.revision.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "REVISION_STORING_DATA")
@SequenceGenerator(name = "sequenceRevisionStoringData", sequenceName = "SEQ_REVISION_STORING_DATA")
public class RevisionStoringData
	extends GenericEntity<String>
	implements SLRevisionStoringData<String>, PK<String>
{
	/**
	 * The column allows 20 characters, the same width as REPOSITORY in REVISION_STAGING_AREA. The
	 * table sets no unique constraint on repository and revision.
	 */
	@Column(name = "REPOSITORY", length=20)
	private String	repository;
	
	/**
	 * The revision label is limited to 100 characters.
	 */
	@Column(name = "REVISION", length=100)
	private String	revision;
	
	/**
	 * The payload column allows 2000 characters, and the setter does not check length.
	 */
	@Column(name = "STORING_DATA", length=2000)
	private String	storingData;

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

	public String getStoringData()
	{
		return storingData;
	}

	public void setStoringData(String storingData)
	{
		this.storingData = storingData;
	}
}
