package com.g1.cdq.common.algorithm;

/**
 * Stand-in for the platform's DaitchMokotoffSoundex algorithm, which this project cannot have: 100
 * when the values share a Daitch-Mokotoff code (commons-codec).
 */
public class DaitchMokotoffSoundex extends PhoneticMatch
{
	public static final DaitchMokotoffSoundex INSTANCE = new DaitchMokotoffSoundex();

	@Override
	String encode(String value)
	{
		return new org.apache.commons.codec.language.DaitchMokotoffSoundex().soundex(value);
	}
}
