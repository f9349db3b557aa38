package com.g1.cdq.common.algorithm;

import org.apache.commons.text.similarity.JaroWinklerSimilarity;

/**
 * Stand-in for the platform's JaroWinklerDistance algorithm, which this project cannot have: the
 * Jaro-Winkler similarity (commons-text) times 100.
 */
public class JaroWinklerDistance implements MatchAlgorithm
{
	public static final JaroWinklerDistance INSTANCE = new JaroWinklerDistance();

	@Override
	public double compare(String value1, String value2)
	{
		return 100 * new JaroWinklerSimilarity().apply(value1, value2);
	}
}
