package com.g1.cdq.common.algorithm;

import org.apache.commons.codec.language.Nysiis;

/**
 * Stand-in for the platform's NysiisAlgorithm, which this project cannot have: equal NYSIIS codes
 * (commons-codec) score 100.
 */
public class NysiisAlgorithm extends PhoneticMatch
{
	public static final NysiisAlgorithm INSTANCE = new NysiisAlgorithm();

	@Override
	String encode(String value)
	{
		return new Nysiis().nysiis(value);
	}
}
