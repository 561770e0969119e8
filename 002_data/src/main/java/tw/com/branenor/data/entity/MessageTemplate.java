/*
 * JPA entity for the MESSAGE_TEMPLATE table, with a String id and the code and local name from
 * GenericCodeEntity. Its @SequenceGenerator supplies the sequence name that IdentityGenerator uses
 * under the SEQUENCE strategy.
 */
package tw.com.branenor.data.entity;

import javax.persistence.Column;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@javax.persistence.Entity
@Table(name = "MESSAGE_TEMPLATE")
@SequenceGenerator(name = "sequenceMessageTemplate", sequenceName = "SEQ_MESSAGE_TEMPLATE")
public class MessageTemplate extends GenericCodeEntity<String> implements SLMessageTemplate<String>, PK<String> {

	/**
	 * Optional free text, stored in a column of up to 1000 characters.
	 */
	@Column(name = "DESCRIPTION", length = 1000)
	private String description;
	
	public MessageTemplate() {
		super();
	}
	
	public MessageTemplate(String code, String localName) {
		super(code, localName);
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

}
