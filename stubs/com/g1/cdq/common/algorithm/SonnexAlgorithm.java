package com.g1.cdq.common.algorithm;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Stand-in for the platform's SonnexAlgorithm, which this project cannot have: equal French
 * phonetic keys score 100.
 */
public class SonnexAlgorithm extends PhoneticMatch
{
	public static final SonnexAlgorithm INSTANCE = new SonnexAlgorithm();

	@Override
	String encode(String value)
	{
		return Normalizer.normalize(value.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("[^a-z]", "")
			.replaceAll("e?au", "o").replace("ph", "f").replace("qu", "k").replace("ch", "sh").replace("gn", "ny")
			.replaceAll("(?<=.)[estxd]+$", "").replaceAll("(.)\\1+", "$1");
	}
}
