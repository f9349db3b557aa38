package com.g1.cdq.common.algorithm;

import org.apache.commons.codec.language.ColognePhonetic;

/**
 * Stand-in for the platform's KoelnAlgorithm, which this project cannot have: equal Cologne
 * phonetic codes (commons-codec) score 100.
 */
public class KoelnAlgorithm extends PhoneticMatch
{
	public static final KoelnAlgorithm INSTANCE = new KoelnAlgorithm();

	@Override
	String encode(String value)
	{
		return new ColognePhonetic().colognePhonetic(value);
	}
}
