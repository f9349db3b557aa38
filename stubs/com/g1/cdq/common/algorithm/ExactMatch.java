package com.g1.cdq.common.algorithm;

/**
 * Stand-in for the platform's ExactMatch algorithm, which this project cannot have: 100 for equal
 * values, else 0.
 */
public class ExactMatch implements MatchAlgorithm
{
	public static final ExactMatch INSTANCE = new ExactMatch();

	@Override
	public double compare(String value1, String value2)
	{
		return value1.equals(value2) ? 100 : 0;
	}
}
