package com.g1.component.matcher.rulesengine;

/**
 * A score that a ScoringMethod takes in, with its weight.
 */
public interface Scorable
{
	boolean shouldIgnore();

	double getScore();

	double getWeight();
}
