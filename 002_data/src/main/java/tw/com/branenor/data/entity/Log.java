/*
 * A JPA entity for the LOG table holding one log event: its type, time, level, class, line and
 * message, on top of the inherited id and audit columns. Each text column has a length bound.
 */
package tw.com.branenor.data.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@javax.persistence.Entity
@Table(name = "LOG")
@SequenceGenerator(name = "sequenceLog", sequenceName = "SEQ_LOG")
public class Log extends GenericEntity<String> implements SLLog<String>, PK<String> {

  /**
   * At most 20 characters in generated DDL; nothing in this class trims longer values.
   */
  @Column(name = "LOG_TYPE", length = 20)
  private String logType;

  @Column(name = "LOG_TIME")
  private LocalDateTime logTime;

  @Column(name = "LOG_LEVEL", length = 10)
  private String logLevel;

  @Column(name = "LOG_CLASS", length = 1000)
  private String logClass;

  @Column(name = "LINE")
  private Integer line;

  /**
   * A length of 4000 sizes the column in generated DDL; the setter stores the message as given.
   */
  @Column(name = "MESSAGE", length = 4000)
  private String message;

  public String getLogType() {
    return logType;
  }

  public void setLogType(String logType) {
    this.logType = logType;
  }

  public LocalDateTime getLogTime() {
    return logTime;
  }

  public void setLogTime(LocalDateTime logTime) {
    this.logTime = logTime;
  }

  public String getLogLevel() {
    return logLevel;
  }

  public void setLogLevel(String logLevel) {
    this.logLevel = logLevel;
  }

  public String getLogClass() {
    return logClass;
  }

  public void setLogClass(String logClass) {
    this.logClass = logClass;
  }

  public Integer getLine() {
    return line;
  }

  public void setLine(Integer line) {
    this.line = line;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
