/*
 * Event that carries one algorithm's score for a suspect and candidate pair, together with that
 * algorithm's metadata, whose parent rule leads back into the rule tree.
 */
package com.g1.component.matcher;

import java.util.Map;

public class AlgorithmExecutedEvent extends MatcherEvent
{
	private final double score;
	private final AlgorithmMetaData algorithm;

	public AlgorithmExecutedEvent(Matcher source, Map record1, Map record2, double score, AlgorithmMetaData algorithm)
	{
		super(source, record1, record2);
		this.score = score;
		this.algorithm = algorithm;
	}

	public double getScore()
	{
		return score;
	}

	public AlgorithmMetaData getAlgorithm()
	{
		return algorithm;
	}
}
