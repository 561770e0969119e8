/*
 * Code entity with a free-text description.
 */
package tw.com.branenor.data.entity;

import java.io.Serializable;

public interface SLMessageTemplate<ID extends Serializable> extends CodeEntity<ID> {

	String getDescription();
	void setDescription(String description);
}
