package com.g1.cdq.common.algorithm;

/**
 * Stand-in for the platform's InitialsAlgorithm, which this project cannot have: 100 when the
 * words pair up, each equal ignoring case or a single letter starting the other word.
 */
public class InitialsAlgorithm implements MatchAlgorithm
{
	public static final InitialsAlgorithm INSTANCE = new InitialsAlgorithm();

	@Override
	public double compare(String value1, String value2)
	{
		String[] w1 = words(value1), w2 = words(value2);
		if (w1.length != w2.length)
		{
			return 0;
		}
		for (int i = 0; i < w1.length; i++)
		{
			String a = w1[i], b = w2[i];
			if (!a.equalsIgnoreCase(b) && !(a.length() == 1 && b.regionMatches(true, 0, a, 0, 1))
				&& !(b.length() == 1 && a.regionMatches(true, 0, b, 0, 1)))
			{
				return 0;
			}
		}
		return 100;
	}

	private static String[] words(String value)
	{
		return value.replaceFirst("^[\\s.]+", "").split("[\\s.]+");
	}
}
