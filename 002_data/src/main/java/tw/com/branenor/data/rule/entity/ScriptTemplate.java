/*
 * Persists a SCRIPT_TEMPLATE row made of short text pieces (prefix, open, close, args and
 * delimiter), a format pattern of up to 4000 characters and an integer ordering, each with a plain
 * getter and setter.
 */
package tw.com.branenor.data.rule.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "SCRIPT_TEMPLATE")
@SequenceGenerator(
    name = "sequenceScriptTemplate",
    sequenceName = "SEQ_SCRIPT_TEMPLATE"
)
public class ScriptTemplate extends GenericCodeEntity<String> implements SLScriptTemplate<String>, PK<String> {
  
  @Column(name = "PREFIX", length = 10)
  private String prefix;
  
  /**
   * The escaped quotes send the column name as a delimited identifier, so the database matches
   * OPEN exactly as written. CLOSE and ORDERING are mapped the same way.
   */
  @Column(name = "\"OPEN\"", length = 10)
  private String open;
  
  @Column(name = "\"CLOSE\"", length = 10)
  private String close;
  
  /**
   * Allowed 100 characters, while prefix, open, close and delimiter are each capped at 10.
   */
  @Column(name = "ARGS", length = 100)
  private String args;

  @Column(name = "DELIMITER", length = 10)
  private String delimiter;

  @Column(name = "FORMAT_PATTERN", length = 4000)
  private String formatPattern;
  
  /**
   * An Integer rather than an int, so a NULL column loads as null, and any code that sorts by
   * ordering has to handle that case.
   */
  @Column(name = "\"ORDERING\"")
  private Integer ordering;

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getOpen() {
    return open;
  }

  public void setOpen(String open) {
    this.open = open;
  }

  public String getClose() {
    return close;
  }

  public void setClose(String close) {
    this.close = close;
  }

  public String getArgs() {
    return args;
  }

  public void setArgs(String args) {
    this.args = args;
  }

  public String getDelimiter() {
    return delimiter;
  }

  public void setDelimiter(String delimiter) {
    this.delimiter = delimiter;
  }

  public String getFormatPattern() {
    return formatPattern;
  }

  public void setFormatPattern(String formatPattern) {
    this.formatPattern = formatPattern;
  }

  public Integer getOrdering() {
    return ordering;
  }

  public void setOrdering(Integer ordering) {
    this.ordering = ordering;
  }

}
