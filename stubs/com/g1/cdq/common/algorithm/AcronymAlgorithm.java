package com.g1.cdq.common.algorithm;

/**
 * Stand-in for the platform's AcronymAlgorithm, which this project cannot have: 100 when the
 * values are equal or the first letters of one's words spell the other, ignoring case.
 */
public class AcronymAlgorithm implements MatchAlgorithm
{
	public static final AcronymAlgorithm INSTANCE = new AcronymAlgorithm();

	@Override
	public double compare(String value1, String value2)
	{
		return value1.equalsIgnoreCase(value2) || spells(value1, value2) || spells(value2, value1) ? 100 : 0;
	}

	private static boolean spells(String words, String acronym)
	{
		StringBuilder initials = new StringBuilder();
		for (String word : words.strip().split("\\s+"))
		{
			initials.append(word.charAt(0));
		}
		return initials.toString().equalsIgnoreCase(acronym.replaceAll("[.\\s]", ""));
	}
}
