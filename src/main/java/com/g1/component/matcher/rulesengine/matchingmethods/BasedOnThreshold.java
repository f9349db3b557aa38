package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MatchingMethod;

/**
 * Matches when the node's score reaches its threshold.
 */
public class BasedOnThreshold implements MatchingMethod
{
	@Override
	public boolean isMatched(MatchResultNode node)
	{
		return node.getScore() >= node.getSettings().getThreshold();
	}
}
