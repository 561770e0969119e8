/*
 * Declares a persistent entity, generic over a serializable key, that ties an event code to a
 * mutex event code and a publish event code.
 */
package tw.com.branenor.data.rule.entity;

import java.io.Serializable;

import tw.com.branenor.commons.base.Translatable;
import tw.com.branenor.data.entity.Entity;

public interface SLEventMutex<ID extends Serializable> extends Entity<ID> {

  /**
   * Holds STOP or CONTINUE; no accessor here reads or writes it.
   */
  public static enum Action implements Translatable {
    STOP, CONTINUE
  }

  String getEventCode();

  void setEventCode(String ruleEventCode);

  String getMutexEventCode();

  void setMutexEventCode(String mutexRuleEventCode);

  String getPublishEventCode();

  void setPublishEventCode(String publishRuleEventCode);

}
