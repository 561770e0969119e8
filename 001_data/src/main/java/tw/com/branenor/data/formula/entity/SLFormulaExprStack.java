/*
 * Describes a formula expression stack record keyed by code, holding a description and a string of
 * expression codes.
 */
package tw.com.branenor.data.formula.entity;

import java.io.Serializable;

import tw.com.branenor.data.entity.CodeEntity;

/**
 * 表示公式算式堆疊表
 */
public interface SLFormulaExprStack<ID extends Serializable> extends CodeEntity<ID> {

	String getDescription();

	void setDescription(String description);

	String getExprCodes();

	void setExprCodes(String exprCodes);
}
