package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Scorable;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;

/**
 * The highest score of the items that are not ignored.
 */
public class Maximum implements ScoringMethod
{
	@Override
	public double computeScore(List<? extends Scorable> items)
	{
		return items.stream().filter(item -> !item.shouldIgnore()).mapToDouble(Scorable::getScore).max().orElse(0);
	}
}
