package com.g1.component.matcher;

import java.util.List;

/**
 * What a Matcher holds of one rule of its tree.
 */
public interface RuleMetaData
{
	String getRuleName();

	int getID();

	String getMatchingMethod();

	String getScoringMethod();

	boolean isMatchWhenNotTrue();

	String getMissingDataTreatment();

	double getThreshold();

	double getWeight();

	RuleMetaData getParent();

	List<RuleMetaData> getChildren();

	List<AlgorithmMetaData> getAlgorithmMetaData();
}
