package com.g1.cdq.common.algorithm;

import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the platform's CharacterFrequency algorithm, which this project cannot have: the
 * characters the two values share (sum of the smaller counts), relative to both lengths.
 */
public class CharacterFrequency implements MatchAlgorithm
{
	public static final CharacterFrequency INSTANCE = new CharacterFrequency();

	@Override
	public double compare(String value1, String value2)
	{
		Map<Integer, Long> c1 = counts(value1);
		Map<Integer, Long> c2 = counts(value2);
		long shared = 0;
		for (Map.Entry<Integer, Long> e : c1.entrySet())
		{
			shared += Math.min(e.getValue(), c2.getOrDefault(e.getKey(), 0L));
		}
		return 200.0 * shared / (value1.length() + value2.length());
	}

	/**
	 * How often each character occurs in the value.
	 */
	static Map<Integer, Long> counts(String value)
	{
		return value.chars().boxed().collect(Collectors.groupingBy(c -> c, Collectors.counting()));
	}
}
