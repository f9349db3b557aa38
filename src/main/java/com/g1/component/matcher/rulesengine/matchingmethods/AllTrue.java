package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MatchingMethod;

/**
 * Matches when every child that is not ignored matched, and at least one did.
 */
public class AllTrue implements MatchingMethod
{
	@Override
	public boolean isMatched(MatchResultNode node)
	{
		boolean anyMatched = false;
		for (MatchResultNode child : node.getChildren())
		{
			if (!child.shouldIgnore())
			{
				if (!child.isMatched())
				{
					return false;
				}
				anyMatched = true;
			}
		}
		return anyMatched;
	}
}
