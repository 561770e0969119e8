/*
 * Describes a formula variable record keyed by code. It holds its VariableType, five String
 * content slots, and a cacheable flag.
 */
package tw.com.branenor.data.formula.entity;

import java.io.Serializable;

import tw.com.branenor.commons.enums.VariableType;
import tw.com.branenor.data.entity.CodeEntity;

/**
 * 表示公式變數表.
 */
public interface SLFormulaVariable<ID extends Serializable> extends CodeEntity<ID> {

	VariableType getVariableType();

	void setVariableType(VariableType variableType);

	String getContent1();

	void setContent1(String content1);

	String getContent2();

	void setContent2(String content2);

	String getContent3();

	void setContent3(String content3);

	String getContent4();

	void setContent4(String content4);

	String getContent5();

	void setContent5(String content5);

	boolean isCacheable();

	void setCacheable(boolean cacheable);
}
