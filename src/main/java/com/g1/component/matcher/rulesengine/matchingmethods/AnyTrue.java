package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MatchingMethod;

/**
 * Matches when some child that is not ignored matched.
 */
public class AnyTrue implements MatchingMethod
{
	@Override
	public boolean isMatched(MatchResultNode node)
	{
		return node.getChildren().stream().anyMatch(child -> !child.shouldIgnore() && child.isMatched());
	}
}
