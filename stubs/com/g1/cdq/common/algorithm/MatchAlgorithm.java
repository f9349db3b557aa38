package com.g1.cdq.common.algorithm;

import java.util.Map;

/**
 * Stand-in for the platform's comparison algorithm, which this project cannot have: compares two
 * field values.
 */
public interface MatchAlgorithm
{
	/**
	 * Scores two non-blank values from 0 to 100, 100 for the same.
	 */
	double compare(String value1, String value2);

	/**
	 * Takes the rule's options. Only the algorithms built anew for each rule hold a setting; the
	 * shared ones ignore them.
	 */
	default void setOptions(Map<String, String> options)
	{
	}
}
