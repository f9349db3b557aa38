package com.g1.cdq.common.algorithm;

/**
 * Stand-in for the platform's NumericString algorithm, which this project cannot have: the edit
 * distance score of the digits alone, 0 when either value has none.
 */
public class NumericString implements MatchAlgorithm
{
	public static final NumericString INSTANCE = new NumericString();

	@Override
	public double compare(String value1, String value2)
	{
		String d1 = value1.replaceAll("\\D", ""), d2 = value2.replaceAll("\\D", "");
		return d1.isEmpty() || d2.isEmpty() ? 0 : EditDistance.INSTANCE.compare(d1, d2);
	}
}
