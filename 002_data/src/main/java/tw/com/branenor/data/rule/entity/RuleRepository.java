/*
 * Persists a RULE_REPOSITORY row with a version id, status, store type, file path, package text
 * and imports text, plus its rule contents. The rule contents are mapped one-to-many through the
 * RULE_REPOSITORY_ID column of RULE_CONTENT. Besides plain accessors, the class exposes its code
 * as a control key and its id as a control value, and afterDataStored replaces the version id with
 * the revision passed in.
 */
package tw.com.branenor.data.rule.entity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import tw.com.branenor.commons.enums.Status;
import tw.com.branenor.commons.enums.StoreType;
import tw.com.branenor.data.entity.GenericCodeEntity;
import tw.com.branenor.data.entity.PK;

@Entity
@Table(name = "RULE_REPOSITORY")
@SequenceGenerator(
    name = "sequenceRuleRepository",
    sequenceName = "SEQ_RULE_REPOSITORY"
)
public class RuleRepository extends GenericCodeEntity<String> implements SLRuleRepository<String>, PK<String> {
    
  @Column(name = "VERSION_ID", length = 100)
  private String versionId;
  
  /**
   * Stored by constant name within 10 characters, as is storeType below.
   */
  @Column(name = "STATUS", length = 10)
  @Enumerated(EnumType.STRING)
  private Status status;
  
  /**
   * Required: Bean Validation rejects a null store type whenever validation runs on persist or
   * update.
   */
  @Column(name = "STORE_TYPE", length = 10)
  @Enumerated(EnumType.STRING)
  @NotNull
  private StoreType storeType;
  
  @Column(name = "FILE_PATH", length = 1000)
  private String filePath;
  
  @Column(name = "PKG", length = 4000)
  private String pkg;
  
  @Column(name = "IMPORTS", length = 4000)
  private String imports;
  
  @OneToMany
  @JoinColumn(name = "RULE_REPOSITORY_ID")
  private List<RuleContent> ruleContents;
  
  public String getVersionId() {
    return this.versionId;
  }
  public void setVersionId(String versionId) {
    this.versionId = versionId;
  }
  public Status getStatus() {
    return status;
  }
  public void setStatus(Status status) {
    this.status = status;
  }
  public StoreType getStoreType() {
    return storeType;
  }
  public void setStoreType(StoreType storeType) {
    this.storeType = storeType;
  }
  public String getFilePath() {
    return filePath;
  }
  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }
  public String getPkg() {
    return pkg;
  }
  public void setPkg(String pkg) {
    this.pkg = pkg;
  }
  public String getImports() {
    return imports;
  }
  public void setImports(String imports) {
    this.imports = imports;
  }
  public String getControlKey() {
    return getCode();
  }
  public Object getControlValue() {
    return this.getId();
  }
  /**
   * Overwrites versionId without any check, even with null, so the field holds whatever revision
   * was passed last.
   */
  public void afterDataStored(String revision) {
    this.versionId = revision;
  }
  
  public List<RuleContent> getRuleContents() {
    return ruleContents;
  }
  
  /**
   * Keeps the caller's list through an unchecked cast, so its elements must be RuleContent
   * instances.
   */
  public void setRuleContents(List<? extends SLRuleContent<String>> ruleContents) {
    this.ruleContents = (List<RuleContent>)ruleContents;
  }
}
