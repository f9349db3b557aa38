package com.g1.cdq.common.algorithm;

/**
 * Stand-in for the platform's Substring algorithm, which this project cannot have: 100 when one
 * value contains the other, else 0.
 */
public class Substring implements MatchAlgorithm
{
	public static final Substring INSTANCE = new Substring();

	@Override
	public double compare(String value1, String value2)
	{
		return value1.contains(value2) || value2.contains(value1) ? 100 : 0;
	}
}
