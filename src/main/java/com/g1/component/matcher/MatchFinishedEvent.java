/*
 * Event with the overall match flag and score for one suspect and candidate pair; both values are
 * fixed when it is built.
 */
package com.g1.component.matcher;

import java.util.Map;

public class MatchFinishedEvent extends MatcherEvent
{
	private final boolean isMatch;
	private final double score;

	public MatchFinishedEvent(Matcher source, Map record1, Map record2, boolean isMatch, double score)
	{
		super(source, record1, record2);
		this.isMatch = isMatch;
		this.score = score;
	}

	public boolean isMatch()
	{
		return isMatch;
	}

	public double getScore()
	{
		return score;
	}
}
