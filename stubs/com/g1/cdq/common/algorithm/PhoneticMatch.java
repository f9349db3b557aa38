package com.g1.cdq.common.algorithm;

import java.util.Arrays;
import java.util.List;

/**
 * Helper for the phonetic stand-ins: values sharing a non-empty key score 100, others 0. A key may
 * hold several codes joined by '|'; one code in common is enough.
 */
abstract class PhoneticMatch implements MatchAlgorithm
{
	abstract String encode(String value);

	@Override
	public double compare(String value1, String value2)
	{
		if (value1.equals(value2))
		{
			return 100;
		}
		try
		{
			List<String> other = Arrays.asList(encode(value2).split("\\|"));
			for (String key : encode(value1).split("\\|"))
			{
				if (!key.isEmpty() && other.contains(key))
				{
					return 100;
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			// a letter the encoder cannot map: no phonetic match
		}
		return 0;
	}
}
