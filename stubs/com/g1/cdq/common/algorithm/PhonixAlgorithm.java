package com.g1.cdq.common.algorithm;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Stand-in for the platform's PhonixAlgorithm, which this project cannot have: a few Phonix letter
 * substitutions, then the Phonix digit code after the first letter; equal codes score 100.
 */
public class PhonixAlgorithm extends PhoneticMatch
{
	public static final PhonixAlgorithm INSTANCE = new PhonixAlgorithm();

	private static final String DIGITS = "01230720022455012683070808";

	@Override
	String encode(String value)
	{
		String s = Normalizer.normalize(value.toUpperCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("[^A-Z]", "")
			.replace("PH", "F").replaceAll("^KN", "N").replaceAll("^WR", "R").replace("GH", "G")
			.replace("DG", "G").replace("CK", "K").replace("SCH", "SH");
		if (s.isEmpty())
		{
			return s;
		}
		StringBuilder code = new StringBuilder().append(s.charAt(0));
		char last = DIGITS.charAt(s.charAt(0) - 'A');
		for (char c : s.substring(1).toCharArray())
		{
			char digit = DIGITS.charAt(c - 'A');
			if (digit != '0' && digit != last)
			{
				code.append(digit);
			}
			last = digit;
		}
		return code.toString();
	}
}
