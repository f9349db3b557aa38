package com.g1.component.matcher.rulesengine;

import java.util.List;

/**
 * Combines the scores of a rule's children or algorithms into the rule's score.
 */
public interface ScoringMethod
{
	/**
	 * Scores the items that are not ignored, 0 when none is left.
	 */
	double computeScore(List<? extends Scorable> items);

	/**
	 * The name ScoringMethodFactory knows this method by.
	 */
	default String getName()
	{
		return getClass().getSimpleName();
	}
}
