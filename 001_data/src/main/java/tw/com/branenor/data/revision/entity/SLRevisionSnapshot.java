/*
 * Entity contract for a snapshot: repository, revision, SHA hash, validity window and commit
 * message, all set through plain accessors.
 */
package tw.com.branenor.data.revision.entity;

import java.io.Serializable;
import java.time.LocalDateTime;

import tw.com.branenor.data.entity.Entity;

/**
 * GIT 快照
 */
public interface SLRevisionSnapshot<ID extends Serializable> extends Entity<ID> {

  /**
   * Revisioned repository
   */
  String getRepository();

  void setRepository(String repository);

  /**
   * Revision (revisioned version)
   */
  String getRevision();

  void setRevision(String revision);

  /**
   * SHA hash
   */
  String getSha();

  void setSha(String sha);

  /**
   * GIT 版本起始日期
   */
  LocalDateTime getValidFrom();

  /**
   * validFrom and validThru form the window matched inclusively by the snapshot DAO's time query.
   */
  void setValidFrom(LocalDateTime time);

  /**
   * GIT 版本结束日期
   */
  LocalDateTime getValidThru();

  void setValidThru(LocalDateTime time);

  String getCommitMessage();

  void setCommitMessage(String commitMessage);
}
