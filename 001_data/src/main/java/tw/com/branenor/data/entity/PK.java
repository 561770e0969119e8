/*
 * Exposes an id; getIdAsLong casts it to String and parses it, turning "42" into 42L.
 */
package tw.com.branenor.data.entity;

import java.io.Serializable;

public interface PK<ID extends Serializable>  {
	
	ID getId();	
	
	default Long getIdAsLong() {
		return Long.parseLong((String) getId());
	}

}
