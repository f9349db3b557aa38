package com.g1.cdq.common.algorithm;

/**
 * Stand-in for the platform's Metaphone algorithm, which this project cannot have: equal Metaphone
 * codes (commons-codec) score 100.
 */
public class Metaphone extends PhoneticMatch
{
	public static final Metaphone INSTANCE = new Metaphone();

	@Override
	String encode(String value)
	{
		return new org.apache.commons.codec.language.Metaphone().metaphone(value);
	}
}
