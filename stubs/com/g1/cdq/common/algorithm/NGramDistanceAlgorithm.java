package com.g1.cdq.common.algorithm;

import info.debatty.java.stringsimilarity.NGram;

/**
 * Stand-in for the platform's NGramDistanceAlgorithm, which this project cannot have: the
 * normalized n-gram distance (java-string-similarity) turned into a score.
 */
public class NGramDistanceAlgorithm extends NGramAlgorithm
{
	@Override
	public double compare(String value1, String value2)
	{
		return 100 * (1 - new NGram(gramSize(value1, value2)).distance(value1, value2));
	}
}
