/*
 * Declares a coded entity, keyed by a serializable ID, that stores a content string tagged with a
 * SourceType.
 */
package tw.com.branenor.data.rule.entity;

import java.io.Serializable;

import tw.com.branenor.commons.enums.SourceType;
import tw.com.branenor.data.entity.CodeEntity;

public interface SLFactorSource<ID extends Serializable> extends CodeEntity<ID> {

  SourceType getSourceType();

  void setSourceType(SourceType sourceType);

  String getContent();

  void setContent(String content);

}
