package com.g1.component.matcher;

/**
 * The root rule's score and match flag for one pair of records.
 */
public class MatchResult
{
	private final double score;
	private final boolean isMatched;

	public MatchResult(double score, boolean isMatched)
	{
		this.score = score;
		this.isMatched = isMatched;
	}

	public double getScore()
	{
		return score;
	}

	public boolean isMatched()
	{
		return isMatched;
	}
}
