/*
 * Log record entity holding type, time, level, source class and line, and message, on top of the
 * id and audit fields.
 */
package tw.com.branenor.data.entity;

import java.io.Serializable;
import java.time.LocalDateTime;

public interface SLLog<ID extends Serializable> extends Entity<ID> {
	
	String getLogType();
	void setLogType(String logType);
	
	LocalDateTime getLogTime();
	void setLogTime(LocalDateTime logTime);
	
	String getLogLevel();
	void setLogLevel(String logLevel);
	
	String getLogClass();
	void setLogClass(String logClass);
	
	Integer getLine();
	void setLine(Integer line);
	
	String getMessage();
	void setMessage(String message);
	
}
