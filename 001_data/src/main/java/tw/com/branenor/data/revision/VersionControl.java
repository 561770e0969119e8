package tw.com.branenor.data.revision;

import tw.com.branenor.commons.enums.Status;

/**
 * Implemented by an object placed under version control, identified by its control key and value.
 */
public interface VersionControl {

  /**
   * 版本控制的 key (in GIT world, repository means branch)
   */
  public String getControlKey();

  /**
   * 版本控制的物件值
   */
  public Object getControlValue();

  /**
   * 版本狀態(repository, branch)
   */
  public Status getStatus();

  /**
   * This method will be executed after the data of the given revision has been stored.
   */
  public void afterDataStored(String revision);
}
