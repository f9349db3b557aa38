package com.g1.component.matcher;

import java.util.List;

/**
 * What a Matcher holds of one algorithm of a leaf rule.
 */
public interface AlgorithmMetaData
{
	double getWeight();

	String getCode();

	String getAlgorithmType();

	List<String> getLeftFields();

	List<String> getRightFields();

	RuleMetaData getParentRule();
}
