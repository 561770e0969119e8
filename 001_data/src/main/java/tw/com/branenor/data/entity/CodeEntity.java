/*
 * Entity with a string code, the key CrudCodeDao searches by, and a local name.
 */
package tw.com.branenor.data.entity;

import java.io.Serializable;

public interface CodeEntity<ID extends Serializable> extends Entity<ID> {
	
	String getCode();

	void setCode(String code);
	
	String getLocalName();

	void setLocalName(String localName);

}
