package com.g1.cdq.common.algorithm;

import java.util.Map;

/**
 * Helper for the n-gram stand-ins: holds the gram size from the rule's options, 2 by default.
 */
abstract class NGramAlgorithm implements MatchAlgorithm
{
	private int gramSize = 2;

	@Override
	public void setOptions(Map<String, String> options)
	{
		String size = options == null ? null : options.get("gramSize");
		gramSize = size == null ? 2 : Integer.parseInt(size.trim());
	}

	/**
	 * The library mis-scores values shorter than the gram size, so the size is capped at the
	 * shorter length.
	 */
	int gramSize(String value1, String value2)
	{
		return Math.min(gramSize, Math.min(value1.length(), value2.length()));
	}
}
