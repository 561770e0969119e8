/*
 * JPA entity mapped to REVISION_REPOSITORY. It inherits its code and id from GenericCodeEntity and
 * adds a free-text spec column.
 */
package tw.com.branenor.data.revision.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;

/**
 * The unique constraint on CODE makes the database reject a second repository row with the same
 * code.
 */
@Entity
@Table(name = "REVISION_REPOSITORY", uniqueConstraints = {
            @UniqueConstraint(columnNames={"CODE"})
    })
@SequenceGenerator(name = "sequenceRevisionRepository", sequenceName = "SEQ_REVISION_REPOSITORY")
public class RevisionRepository
	extends GenericCodeEntity<String>
	implements SLRevisionRepository<String>, PK<String>
{
	// The column holds up to 4000 characters, and the setter does no length check of its own.
	@Column(name = "SPEC", length=4000)
	private String	spec;
	
	public String getSpec()
	{
		return spec;
	}

	public void setSpec(String spec)
	{
		this.spec = spec;
	}
}
