package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Scorable;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;

/**
 * The square root of the weighted mean of the squared scores of the items that are not ignored.
 */
public class VectorSummation implements ScoringMethod
{
	@Override
	public double computeScore(List<? extends Scorable> items)
	{
		return Math.sqrt(WeightedAverage.weightedMean(items, score -> score * score));
	}
}
