/*
 * Event with one rule's outcome for a suspect and candidate pair: the rule's metadata, its score,
 * whether it matched, whether its data was present and whether it was ignored. All values are
 * fixed at construction. The ignored flag uses the same word as MatchResultNode.shouldIgnore,
 * which scoring methods and AllTrue or AnyTrue check before they count a node.
 */
package com.g1.component.matcher;

import java.util.Map;

public class RuleExecutedEvent extends MatcherEvent
{
	private final RuleMetaData rule;
	private final double score;
	private final boolean isMatch;
	private final boolean isPresent;
	private final boolean isIgnored;

	public RuleExecutedEvent(Matcher source, Map record1, Map record2, RuleMetaData rule, double score, boolean isMatch,
			boolean isPresent, boolean isIgnored)
	{
		super(source, record1, record2);
		this.rule = rule;
		this.score = score;
		this.isMatch = isMatch;
		this.isPresent = isPresent;
		this.isIgnored = isIgnored;
	}

	public RuleMetaData getRule()
	{
		return rule;
	}

	public double getScore()
	{
		return score;
	}

	public boolean isMatch()
	{
		return isMatch;
	}

	public boolean isPresent()
	{
		return isPresent;
	}

	public boolean isIgnored()
	{
		return isIgnored;
	}
}
