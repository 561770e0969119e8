/*
 * A JPA entity for REVISION_SNAPSHOT: one row per revision of a named repository, with its
 * revision, sha and commit message and the time span it covers, plus the inherited id and audit
 * columns.
 */
package tw.com.branenor.data.revision.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.entity.PK;

/**
 * One committed revision of a repository, valid from validFrom through validThru.
 */
@Entity
@Table(name = "REVISION_SNAPSHOT")
@SequenceGenerator(name = "sequenceRevisionSnapshot", sequenceName = "SEQ_REVISION_SNAPSHOT")
public class RevisionSnapshot
	extends GenericEntity<String>
	implements SLRevisionSnapshot<String>, PK<String>
{
	/**
	 * At most 20 characters in the column.
	 */
	@Column(name = "REPOSITORY", length=20)
	private String	repository;

	/**
	 * A revision label of up to 100 characters, stored apart from sha.
	 */
	@Column(name = "REVISION", length=100)
	private String	revision;

	@Column(name = "SHA", length=100)
	private String	sha;

	/**
	 * The start of the span that validThru ends. Both are zone-less LocalDateTime values, and the
	 * entity applies no rule between them.
	 */
	@Column(name = "VALID_FROM")
	private LocalDateTime	validFrom;

	@Column(name = "VALID_THRU")
	private LocalDateTime	validThru;

	/**
	 * Up to 2000 characters in the column.
	 */
	@Column(name = "COMMIT_MESSAGE", length=2000)
	private String	commitMessage;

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

	public String getSha()
	{
		return sha;
	}

	public void setSha(String sha)
	{
		this.sha = sha;
	}

	public LocalDateTime getValidFrom()
	{
		return validFrom;
	}

	public void setValidFrom(LocalDateTime validFrom)
	{
		this.validFrom = validFrom;
	}

	public LocalDateTime getValidThru()
	{
		return validThru;
	}

	public void setValidThru(LocalDateTime validThru)
	{
		this.validThru = validThru;
	}

	public String getCommitMessage()
	{
		return commitMessage;
	}

	public void setCommitMessage(String commitMessage)
	{
		this.commitMessage = commitMessage;
	}
}
