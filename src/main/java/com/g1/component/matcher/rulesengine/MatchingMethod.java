package com.g1.component.matcher.rulesengine;

/**
 * Decides whether a scored rule matched.
 */
public interface MatchingMethod
{
	boolean isMatched(MatchResultNode node);

	/**
	 * The name MatchingMethodFactory knows this method by.
	 */
	default String getName()
	{
		return getClass().getSimpleName();
	}
}
