package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Scorable;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;
import java.util.function.DoubleUnaryOperator;

/**
 * The sum of score times weight over the sum of the weights, of the items that are not ignored.
 */
public class WeightedAverage implements ScoringMethod
{
	@Override
	public double computeScore(List<? extends Scorable> items)
	{
		return weightedMean(items, score -> score);
	}

	/**
	 * The weighted mean of a value of each score. Where all weights are 0, each item weighs the
	 * same.
	 */
	static double weightedMean(List<? extends Scorable> items, DoubleUnaryOperator value)
	{
		double sum = 0;
		double weights = 0;
		double plainSum = 0;
		int count = 0;
		for (Scorable item : items)
		{
			if (!item.shouldIgnore())
			{
				double itemValue = value.applyAsDouble(item.getScore());
				sum += itemValue * item.getWeight();
				weights += item.getWeight();
				plainSum += itemValue;
				count++;
			}
		}
		if (count == 0)
		{
			return 0;
		}
		return weights == 0 ? plainSum / count : sum / weights;
	}
}
