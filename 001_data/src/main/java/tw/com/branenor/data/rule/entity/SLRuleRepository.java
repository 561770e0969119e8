package tw.com.branenor.data.rule.entity;

import java.io.Serializable;
import java.util.List;

import tw.com.branenor.commons.enums.Status;
import tw.com.branenor.commons.enums.StoreType;
import tw.com.branenor.data.entity.CodeEntity;
import tw.com.branenor.data.revision.VersionControl;

/**
 * getStatus below overrides the status that VersionControl declares.
 */
public interface SLRuleRepository<ID extends Serializable> extends CodeEntity<ID>, VersionControl {

  /**
   * 規則庫版本號
   */
  String getVersionId();

  void setVersionId(String versionId);

  /**
   * 版本狀態
   */
  @Override
  Status getStatus();

  void setStatus(Status status);

  /**
   * 儲存方式, 如需要產生規則實體，建議存檔(FILE)，只有在執行時才會根據規則組成的實體 儲存為 TEXT
   */
  StoreType getStoreType();

  void setStoreType(StoreType storeType);

  /**
   * 存放實體的檔案路徑, 若 storeType==TEXT, 則不會存放在檔案, 會存放在 fileContent
   */
  String getFilePath();

  /**
   * Only meaningful when storeType is FILE; with TEXT the content lives elsewhere.
   */
  void setFilePath(String filePath);

  /**
   * 自動產生規則實體程式的 Package, 例如 tw.com.branenor.sfcctrl.dms
   */
  String getPkg();

  void setPkg(String pkg);

  /**
   * 此規則庫預設有固定需要引用的 package, 例如 Integer, List 等, 需要透過 Import 預先載入,
   * 每個 classNam 直接使用半型逗號(,)隔開, 例如: "java.util.List, java.lang.Integer, java.lang.Double, java.lang.Float"
   */
  String getImports();

  /**
   * Kept as one comma-separated string, not a list. The example puts spaces after the commas, so
   * readers must trim each entry.
   */
  void setImports(String imports);

  /**
   * 規則庫所屬規則內容陣列
   */
  List<? extends SLRuleContent<ID>> getRuleContents();

  /**
   * Each content's getRuleRepositoryId should match this repository's id.
   */
  void setRuleContents(List<? extends SLRuleContent<ID>> ruleContents);


}
