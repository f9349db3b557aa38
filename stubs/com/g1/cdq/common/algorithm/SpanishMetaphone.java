package com.g1.cdq.common.algorithm;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Stand-in for the platform's SpanishMetaphone algorithm, which this project cannot have: equal
 * Spanish phonetic keys score 100.
 */
public class SpanishMetaphone extends PhoneticMatch
{
	public static final SpanishMetaphone INSTANCE = new SpanishMetaphone();

	@Override
	String encode(String value)
	{
		String s = Normalizer.normalize(value.toLowerCase(Locale.ROOT).replace("ñ", "ny"), Normalizer.Form.NFD)
			.replaceAll("[^a-z]", "").replace("ll", "y").replace("qu", "k").replaceAll("c(?=[ei])", "s")
			.replace('c', 'k').replaceAll("g(?=[ei])", "j").replace('v', 'b').replace('z', 's').replace("h", "");
		s = s.isEmpty() ? s : s.charAt(0) + s.substring(1).replaceAll("[aeiou]", "");
		return s.replaceAll("(.)\\1+", "$1");
	}
}
