/*
 * Routes each connection request to the data source whose key equals the name the current thread
 * set in DataSourceContextHolder, using the default when none is set. It records every data source
 * it resolves so that destroy can close them.
 */
package tw.com.branenor.data.config;

import java.util.HashSet;
import java.util.Set;

import javax.sql.DataSource;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class CustomerRoutingDataSource extends AbstractRoutingDataSource implements DisposableBean  {
	

	@Override
	protected Object determineCurrentLookupKey() {
		return DataSourceContextHolder.getDataSource().orElse(null);
	}

	
	/**
	 * Filled by the superclass while it resolves the default and each target during
	 * initialization.
	 */
	private Set<DataSource> resolves = new HashSet<>();  

	@Override
	protected DataSource resolveSpecifiedDataSource(Object dataSource) throws IllegalArgumentException {
		DataSource resolved = super.resolveSpecifiedDataSource(dataSource);  
	    this.resolves.add(resolved);  
	    return resolved; 
	}
	
    protected void finalize() throws Throwable {  
	    try {  
	        destroy();  
	    }   
	    finally {  
	        super.finalize();  
	    }  
	}  
	
	@Override
	public void destroy() throws Exception {
		for(DataSource dataSource : resolves) {
			if(dataSource instanceof AutoCloseable) {
				// Close failures are swallowed so that the remaining data sources still get
				// closed.
				try {
					((AutoCloseable)dataSource).close();
				} catch (Exception e) {}
			}
		}
	}
	
	
}
