package com.g1.cdq.common.algorithm;

import org.apache.commons.codec.language.DoubleMetaphone;

/**
 * Stand-in for the platform's DoubleMetaphoneAlgorithm, which this project cannot have: 100 when
 * a primary or alternate Double Metaphone code (commons-codec) of one value is one of the other's.
 */
public class DoubleMetaphoneAlgorithm extends PhoneticMatch
{
	public static final DoubleMetaphoneAlgorithm INSTANCE = new DoubleMetaphoneAlgorithm();

	@Override
	String encode(String value)
	{
		DoubleMetaphone codec = new DoubleMetaphone();
		return codec.doubleMetaphone(value) + "|" + codec.doubleMetaphone(value, true);
	}
}
