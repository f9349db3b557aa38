package com.g1.cdq.common.algorithm;

import info.debatty.java.stringsimilarity.WeightedLevenshtein;

import java.util.Map;

/**
 * Stand-in for the platform's KeyboardDistance algorithm, which this project cannot have: edit
 * distance where swapping neighbouring QWERTY keys costs less, scaled by the longer length.
 */
public class KeyboardDistance implements MatchAlgorithm
{
	private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};

	private double neighbourCost = 0.5;

	@Override
	public void setOptions(Map<String, String> options)
	{
		String cost = options == null ? null : options.get("neighbourCost");
		neighbourCost = cost == null ? 0.5 : Double.parseDouble(cost.trim());
	}

	@Override
	public double compare(String value1, String value2)
	{
		double distance = new WeightedLevenshtein(this::cost).distance(value1, value2);
		return 100 * (1 - distance / Math.max(1, Math.max(value1.length(), value2.length())));
	}

	private double cost(char c1, char c2)
	{
		int[] a = key(Character.toLowerCase(c1)), b = key(Character.toLowerCase(c2));
		return a != null && b != null && Math.abs(a[0] - b[0]) <= 1 && Math.abs(a[1] - b[1]) <= 1 ? neighbourCost : 1;
	}

	private static int[] key(char c)
	{
		for (int row = 0; row < ROWS.length; row++)
		{
			int column = ROWS[row].indexOf(c);
			if (column >= 0)
			{
				return new int[] {row, column};
			}
		}
		return null;
	}
}
