package com.g1.cdq.common.algorithm;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's EuclideanDistance algorithm, which this project cannot have: the
 * Euclidean distance between the character-count vectors, scaled by the sum of their norms.
 */
public class EuclideanDistance implements MatchAlgorithm
{
	public static final EuclideanDistance INSTANCE = new EuclideanDistance();

	@Override
	public double compare(String value1, String value2)
	{
		Map<Integer, Long> c1 = CharacterFrequency.counts(value1);
		Map<Integer, Long> c2 = CharacterFrequency.counts(value2);
		Set<Integer> all = new HashSet<>(c1.keySet());
		all.addAll(c2.keySet());
		double dist = 0, norm1 = 0, norm2 = 0;
		for (Integer c : all)
		{
			long a = c1.getOrDefault(c, 0L), b = c2.getOrDefault(c, 0L);
			dist += (a - b) * (a - b);
			norm1 += a * a;
			norm2 += b * b;
		}
		return 100 * (1 - Math.sqrt(dist) / (Math.sqrt(norm1) + Math.sqrt(norm2)));
	}
}
