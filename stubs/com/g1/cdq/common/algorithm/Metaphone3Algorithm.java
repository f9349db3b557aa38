package com.g1.cdq.common.algorithm;

import org.apache.commons.codec.language.DoubleMetaphone;

import java.util.Map;

/**
 * Stand-in for the platform's Metaphone3Algorithm, which this project cannot have: equal primary
 * Double Metaphone codes (commons-codec) of the configured length score 100.
 */
public class Metaphone3Algorithm extends PhoneticMatch
{
	private int codeLength = 8;

	@Override
	public void setOptions(Map<String, String> options)
	{
		String length = options == null ? null : options.get("codeLength");
		codeLength = length == null ? 8 : Integer.parseInt(length.trim());
	}

	@Override
	String encode(String value)
	{
		DoubleMetaphone codec = new DoubleMetaphone();
		codec.setMaxCodeLen(codeLength);
		return codec.doubleMetaphone(value);
	}
}
