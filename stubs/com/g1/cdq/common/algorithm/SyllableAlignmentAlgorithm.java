package com.g1.cdq.common.algorithm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the platform's SyllableAlignmentAlgorithm, which this project cannot have: the
 * edit distance between the two lists of syllables, scaled by the longer list.
 */
public class SyllableAlignmentAlgorithm implements MatchAlgorithm
{
	public static final SyllableAlignmentAlgorithm INSTANCE = new SyllableAlignmentAlgorithm();

	private static final Pattern SYLLABLE = Pattern.compile("[^aeiouy]*[aeiouy]+([^aeiouy]+$)?|[^aeiouy]+$");

	@Override
	public double compare(String value1, String value2)
	{
		List<String> s1 = syllables(value1), s2 = syllables(value2);
		int[] row = new int[s2.size() + 1];
		for (int j = 0; j < row.length; j++)
		{
			row[j] = j;
		}
		for (int i = 1; i <= s1.size(); i++)
		{
			int diagonal = row[0];
			row[0] = i;
			for (int j = 1; j < row.length; j++)
			{
				int above = row[j];
				row[j] = Math.min(Math.min(row[j - 1], above) + 1, diagonal + (s1.get(i - 1).equals(s2.get(j - 1)) ? 0 : 1));
				diagonal = above;
			}
		}
		return 100 * (1 - row[s2.size()] / (double) Math.max(1, Math.max(s1.size(), s2.size())));
	}

	private static List<String> syllables(String value)
	{
		List<String> list = new ArrayList<>();
		Matcher m = SYLLABLE.matcher(value.toLowerCase(Locale.ROOT));
		while (m.find())
		{
			list.add(m.group());
		}
		return list;
	}
}
