package com.g1.cdq.common.algorithm;

import java.text.Normalizer;

/**
 * Stand-in for the platform's Soundex algorithm, which this project cannot have: equal US English
 * Soundex codes (commons-codec) score 100.
 */
public class Soundex extends PhoneticMatch
{
	public static final Soundex INSTANCE = new Soundex();

	@Override
	String encode(String value)
	{
		String letters = Normalizer.normalize(value, Normalizer.Form.NFD);
		return org.apache.commons.codec.language.Soundex.US_ENGLISH.encode(letters);
	}
}
