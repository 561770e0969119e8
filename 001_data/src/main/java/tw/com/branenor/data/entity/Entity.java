/*
 * Contract for persisted objects: an id plus who created and last modified them and when.
 */
package tw.com.branenor.data.entity;

import java.io.Serializable;
import java.time.LocalDateTime;

public interface Entity<ID extends Serializable> extends Serializable {

	/**
	 * New exactly when the id is null, so an entity given an id beforehand counts as stored.
	 */
	default boolean isNew() {
		return getId() == null;
	}
	
	ID getId();	

	void setId(ID id);
	
	String getCreatedBy();
	
	void setCreatedBy(String createdBy);
	
	LocalDateTime getCreatedTime();
	
	void setCreatedTime(LocalDateTime createdTime);
	
	String getModifiedBy();
	
	void setModifiedBy(String modifiedBy);
	
	LocalDateTime getModifiedTime();
	
	void setModifiedTime(LocalDateTime modifiedTime);
	
}
