/*
 * Same contract as Entity, but Jackson leaves the id, the new flag and all four audit fields out
 * of JSON.
 */
package tw.com.branenor.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.time.LocalDateTime;

public interface EntityJsonIgnore<ID extends Serializable> extends Entity<ID> {
	
	@JsonIgnore
	@Override
    default boolean isNew() {
        return getId() == null;
    }

	@JsonIgnore
	@Override
	ID getId();
	
	@JsonIgnore
	@Override
	String getCreatedBy();
	
	@JsonIgnore
	@Override
	LocalDateTime getCreatedTime();
	
	@JsonIgnore
	@Override
	String getModifiedBy();
	
	@JsonIgnore
	@Override
	LocalDateTime getModifiedTime();

}
