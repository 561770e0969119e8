/*
 * Persists one EVENT_MUTEX row that pairs an event code with a mutex event code and a publish
 * event code, each a string of up to 50 characters. Identity adds the event code and the mutex
 * event code to the superclass's equals and hashCode. The publish code plays no part in identity,
 * so two rows that differ only in it compare equal and hash alike.
 */
package tw.com.branenor.data.rule.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import tw.com.branenor.data.entity.GenericEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "EVENT_MUTEX")
@SequenceGenerator(
    name = "sequenceEventMutex",
    sequenceName = "SEQ_EVENT_MUTEX"
)
public class EventMutex extends GenericEntity<String> implements SLEventMutex<String>, PK<String> {
  
  @Column(name = "EVENT_CODE", length = 50)
  private String eventCode;
  
  @Column(name = "MUTEX_EVENT_CODE", length = 50)
  private String mutexEventCode;
  
  @Column(name = "PUBLISH_EVENT_CODE", length = 50)
  private String publishEventCode;
  
  public String getEventCode() {
    return eventCode;
  }
  public void setEventCode(String eventCode) {
    this.eventCode = eventCode;
  }
  public String getMutexEventCode() {
    return mutexEventCode;
  }
  public void setMutexEventCode(String mutexEventCode) {
    this.mutexEventCode = mutexEventCode;
  }
  public String getPublishEventCode() {
    return publishEventCode;
  }
  public void setPublishEventCode(String publishEventCode) {
    this.publishEventCode = publishEventCode;
  }
  
  /**
   * Folds the two codes into the superclass hash with the usual multiply-by-31 step, and a null
   * code adds 0. With both codes null the result is 961 times super.hashCode().
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result 
        + ((eventCode == null) ? 0 : eventCode.hashCode());
    result = prime * result 
        + ((mutexEventCode == null) ? 0 : mutexEventCode.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!super.equals(obj))
      return false;
    // Reached only after super.equals has accepted obj, and this check makes sure the cast below
    // sees the same concrete class.
    if (getClass() != obj.getClass())
      return false;
    EventMutex other = (EventMutex) obj;
    if (eventCode == null) {
      if (other.eventCode != null)
        return false;
    } else if (!eventCode.equals(other.eventCode))
      return false;
    if (mutexEventCode == null) {
      if (other.mutexEventCode != null)
        return false;
    } else if (!mutexEventCode.equals(other.mutexEventCode))
      return false;
    return true;
  }
}
