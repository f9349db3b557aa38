package com.g1.cdq.common.algorithm;

import info.debatty.java.stringsimilarity.Jaccard;

/**
 * Stand-in for the platform's NGramSimilarityAlgorithm, which this project cannot have: the share
 * of n-grams the values have in common (Jaccard, java-string-similarity) times 100.
 */
public class NGramSimilarityAlgorithm extends NGramAlgorithm
{
	@Override
	public double compare(String value1, String value2)
	{
		return 100 * new Jaccard(gramSize(value1, value2)).similarity(value1, value2);
	}
}
