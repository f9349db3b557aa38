package com.g1.cdq.common.algorithm;

import org.apache.commons.text.similarity.LevenshteinDistance;

/**
 * Stand-in for the platform's EditDistance algorithm, which this project cannot have: Levenshtein
 * distance scaled by the longer length.
 */
public class EditDistance implements MatchAlgorithm
{
	public static final EditDistance INSTANCE = new EditDistance();

	@Override
	public double compare(String value1, String value2)
	{
		int distance = LevenshteinDistance.getDefaultInstance().apply(value1, value2);
		return 100 * (1 - distance / (double) Math.max(1, Math.max(value1.length(), value2.length())));
	}
}
