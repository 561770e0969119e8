/*
 * Persists a FACTOR_SOURCE row that adds two fields to the coded base entity: a source type and a
 * free-text content of up to 4000 characters.
 */
package tw.com.branenor.data.rule.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.commons.enums.SourceType;
import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "FACTOR_SOURCE")
@SequenceGenerator(
    name = "sequenceFactorSource",
    sequenceName = "SEQ_FACTOR_SOURCE"
)
public class FactorSource extends GenericCodeEntity<String> implements SLFactorSource<String>, PK<String> {
  
  /**
   * Stored as the enum constant's name rather than its ordinal, so reordering SourceType does not
   * change stored rows, but every constant name must fit in 10 characters.
   */
  @Column(name = "SOURCE_TYPE", length = 10)
  @Enumerated(EnumType.STRING)
  private SourceType sourceType;
  
  @Column(name = "CONTENT", length = 4000)
  private String content;

  public SourceType getSourceType() {
    return sourceType;
  }

  public void setSourceType(SourceType sourceType) {
    this.sourceType = sourceType;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

}
