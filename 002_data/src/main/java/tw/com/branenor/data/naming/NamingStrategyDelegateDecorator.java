/*
 * Wraps another NamingStrategyDelegate and forwards every naming call to it with the same
 * arguments in the same order, returning its result untouched. On its own it changes no table or
 * column name. A subclass overrides only the methods whose names it wants to alter and keeps
 * pass-through for the rest. The wrapped delegate is fixed at construction, and subclasses reach
 * it through the protected getter, so an override can ask it for the default name first and then
 * adjust that value.
 */
package tw.com.branenor.data.naming;

import java.util.Objects;

import org.hibernate.cfg.naming.NamingStrategyDelegate;

/**
 * Neither final nor abstract, so it works directly as a pass-through wrapper or as a base to
 * extend.
 */
public class NamingStrategyDelegateDecorator implements NamingStrategyDelegate {

  /**
   * Every method forwards to this delegate. It is final and null-checked in the constructor, so no
   * forwarding call ever runs against a null target.
   */
  private final NamingStrategyDelegate decorate;

  /**
   * 取得原本的 {@link NamingStrategyDelegate}
   *
   * @return 原本的 {@link NamingStrategyDelegate}
   */
  protected NamingStrategyDelegate getUnderlyingNamingStrategyDelegate() {
    return decorate;
  }

  /**
   * @param namingStrategyDelegate 原本的 {@link NamingStrategyDelegate}
   * @throws NullPointerException 若 namingStrategyDelegate 為 {@code null} 拋出
   */
  public NamingStrategyDelegateDecorator(NamingStrategyDelegate namingStrategyDelegate) {
    // The null check runs here, so a missing delegate fails when the decorator is built rather
    // than later, at the first naming request.
    this.decorate = Objects.requireNonNull(namingStrategyDelegate, "namingStrategyDelegate");
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineImplicitPrimaryTableName(java.lang.String, java.lang.String)
   */
  @Override
  public String determineImplicitPrimaryTableName(String entityName, String jpaEntityName) {
    // Each implicit-name method hands its entity, owner or association names and property path
    // straight through, so the wrapped delegate alone produces the result.
    return decorate.determineImplicitPrimaryTableName(entityName, jpaEntityName);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineImplicitPropertyColumnName(java.lang.String)
   */
  @Override
  public String determineImplicitPropertyColumnName(String propertyPath) {
    return decorate.determineImplicitPropertyColumnName(propertyPath);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineImplicitElementCollectionTableName(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public String determineImplicitElementCollectionTableName(String ownerEntityName, String ownerJpaEntityName, String ownerEntityTable, String propertyPath) {
    return decorate.determineImplicitElementCollectionTableName(ownerEntityName, ownerJpaEntityName, ownerEntityTable, propertyPath);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineImplicitElementCollectionJoinColumnName(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public String determineImplicitElementCollectionJoinColumnName(String ownerEntityName, String ownerJpaEntityName, String ownerEntityTable, String referencedColumnName, String propertyPath) {
    // These long parameter lists are all Strings and matched only by position, so a forwarding
    // override must keep this exact order. Swapping ownerEntityTable and referencedColumnName, for
    // example, would still compile but return wrong names.
    return decorate.determineImplicitElementCollectionJoinColumnName(ownerEntityName, ownerJpaEntityName, ownerEntityTable, referencedColumnName, propertyPath);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineImplicitEntityAssociationJoinTableName(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public String determineImplicitEntityAssociationJoinTableName(String ownerEntityName, String ownerJpaEntityName, String ownerEntityTable, String associatedEntityName, String associatedJpaEntityName,
      String associatedEntityTable, String propertyPath) {
    return decorate.determineImplicitEntityAssociationJoinTableName(ownerEntityName, ownerJpaEntityName, ownerEntityTable, associatedEntityName, associatedJpaEntityName, associatedEntityTable, propertyPath);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineImplicitEntityAssociationJoinColumnName(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public String determineImplicitEntityAssociationJoinColumnName(String propertyEntityName, String propertyJpaEntityName, String propertyTableName, String referencedColumnName, String propertyPath) {
    return decorate.determineImplicitEntityAssociationJoinColumnName(propertyEntityName, propertyJpaEntityName, propertyTableName, referencedColumnName, propertyPath);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#toPhysicalJoinKeyColumnName(java.lang.String, java.lang.String)
   */
  @Override
  public String toPhysicalJoinKeyColumnName(String joinedColumn, String joinedTable) {
    // Its result is whatever the wrapped delegate returns for this joined column and joined table
    // pair.
    return decorate.toPhysicalJoinKeyColumnName(joinedColumn, joinedTable);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineLogicalColumnName(java.lang.String, java.lang.String)
   */
  @Override
  public String determineLogicalColumnName(String columnName, String propertyName) {
    // The logical-name methods pass the given column or table name unchanged, together with the
    // property and owner context.
    return decorate.determineLogicalColumnName(columnName, propertyName);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineLogicalElementCollectionTableName(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public String determineLogicalElementCollectionTableName(String tableName, String ownerEntityName, String ownerJpaEntityName, String ownerEntityTable, String propertyName) {
    return decorate.determineLogicalElementCollectionTableName(tableName, ownerEntityName, ownerJpaEntityName, ownerEntityTable, propertyName);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineLogicalEntityAssociationJoinTableName(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public String determineLogicalEntityAssociationJoinTableName(String tableName, String ownerEntityName, String ownerJpaEntityName, String ownerEntityTable, String associatedEntityName, String associatedJpaEntityName,
      String associatedEntityTable, String propertyName) {
    return decorate.determineLogicalEntityAssociationJoinTableName(tableName, ownerEntityName, ownerJpaEntityName, ownerEntityTable, associatedEntityName, associatedJpaEntityName, associatedEntityTable, propertyName);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#determineLogicalCollectionColumnName(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public String determineLogicalCollectionColumnName(String columnName, String propertyName, String referencedColumn) {
    return decorate.determineLogicalCollectionColumnName(columnName, propertyName, referencedColumn);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#toPhysicalTableName(java.lang.String)
   */
  @Override
  public String toPhysicalTableName(String tableName) {
    // No forwarding method here calls another one. Overriding this method therefore changes only
    // what callers of toPhysicalTableName get, not what the determine methods return.
    return decorate.toPhysicalTableName(tableName);
  }

  /* (non-Javadoc)
   * @see org.hibernate.cfg.naming.NamingStrategyDelegate#toPhysicalColumnName(java.lang.String)
   */
  @Override
  public String toPhysicalColumnName(String columnName) {
    // An override here does not reach into the wrapped delegate, whose other methods keep their
    // own behaviour.
    return decorate.toPhysicalColumnName(columnName);
  }

}
