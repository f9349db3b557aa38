package com.g1.cdq.common.algorithm;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's KullbackLeibler algorithm, which this project cannot have: the
 * symmetric Kullback-Leibler divergence of the smoothed character distributions, as 100 * exp(-d).
 */
public class KullbackLeibler implements MatchAlgorithm
{
	public static final KullbackLeibler INSTANCE = new KullbackLeibler();

	private static final double EPSILON = 0.1;

	@Override
	public double compare(String value1, String value2)
	{
		Map<Integer, Long> c1 = CharacterFrequency.counts(value1);
		Map<Integer, Long> c2 = CharacterFrequency.counts(value2);
		Set<Integer> all = new HashSet<>(c1.keySet());
		all.addAll(c2.keySet());
		double total1 = value1.length() + EPSILON * all.size(), total2 = value2.length() + EPSILON * all.size();
		double divergence = 0;
		for (Integer c : all)
		{
			double p = (c1.getOrDefault(c, 0L) + EPSILON) / total1, q = (c2.getOrDefault(c, 0L) + EPSILON) / total2;
			divergence += (p * Math.log(p / q) + q * Math.log(q / p)) / 2;
		}
		return 100 * Math.exp(-divergence);
	}
}
