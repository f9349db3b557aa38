/*
 * Checks every algorithm code that RecordMatcherFactory can build. Each code must score equal
 * values 100 and unequal values lower. The phonetic codes must equate spellings that sound alike,
 * and the similarity codes must rank near spellings above far ones. DateMatch options are checked,
 * and NameVariant is run through an in-memory database.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import static com.g1.component.matcher.TestRules.convert;
import static com.g1.component.matcher.TestRules.record;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.NonDroolsMatcher;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;
import com.g1.component.matcher.rulesengine.RecordMatcherFactory;
import com.g1.component.matcher.rulesengine.StageOptions;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RecordMatcherFactoryTest
{
	/**
	 * The codes are passed to getInstanceFactory exactly as written, mixed case included.
	 */
	private static final List<String> CODES = List.of("EXACT_MATCH", "EDIT_DISTANCE", "EUCLIDEAN_DISTANCE",
			"JARO_WINKLER_DISTANCE", "CHARACTER_FREQUENCY", "SOUNDEX", "KEYBOARD_DISTANCE", "SUBSTRING", "SpanishMetaphone",
			"DATE_MATCH", "METAPHONE", "DOUBLE_METAPHONE", "METAPHONE3", "DAITCH_MOKOTOFF_SOUNDEX", "INITIALS",
			"NUMERIC_STRING", "ACRONYM", "NYSIIS", "KOELN", "PHONIX", "NGRAM_DISTANCE", "NGRAM_SIMILARITY",
			"SYLLABLE_ALIGNMENT", "KULLBACK_LEIBLER", "SONNEX");

	private static double score(String code, String value1, String value2)
	{
		return score(code, null, value1, value2);
	}

	/**
	 * createMatcher gets no QueryManager. The left field A is read from the first record and the
	 * right field B from the second. Null options leave each algorithm on its defaults.
	 */
	private static double score(String code, Map<String, String> options, String value1, String value2)
	{
		RecordMatchAlgorithm algorithm = RecordMatcherFactory.getInstance().getInstanceFactory(code).createMatcher(null);
		algorithm.setOptions(options);
		algorithm.setLeftField("A");
		algorithm.setRightField("B");
		return algorithm.compare(record("A", value1), record("B", value2));
	}

	@Test
	void everyCodeScoresEqualValues100AndDifferentValuesLess()
	{
		for (String code : CODES)
		{
			// DATE_MATCH and NUMERIC_STRING get values their parsing accepts. Every other code
			// gets plain names.
			String[] values = code.equals("DATE_MATCH") ? new String[] {"2001-02-03", "2009-08-07"}
					: code.equals("NUMERIC_STRING") ? new String[] {"555-1234", "987-6543"} : new String[] {"Katherine", "Bob"};
			assertEquals(100, score(code, values[0], values[0]), 1e-9, code);
			assertTrue(score(code, values[0], values[1]) < 100, code);
		}
	}

	@Test
	void familiesCatchWhatTheirNamesSay()
	{
		for (String code : List.of("SOUNDEX", "METAPHONE", "DOUBLE_METAPHONE", "METAPHONE3", "PHONIX"))
		{
			assertEquals(100, score(code, "Smith", "Smyth"), code);
		}
		assertEquals(100, score("NYSIIS", "Knight", "Night"));
		assertEquals(100, score("KOELN", "Meyer", "Maier"));
		assertEquals(100, score("DAITCH_MOKOTOFF_SOUNDEX", "Moskowitz", "Moskovitz"));
		assertEquals(100, score("SpanishMetaphone", "Vázquez", "Básquez"));
		assertEquals(100, score("SONNEX", "Dupont", "Dupond"));

		for (String code : List.of("EDIT_DISTANCE", "JARO_WINKLER_DISTANCE", "EUCLIDEAN_DISTANCE", "CHARACTER_FREQUENCY",
				"KEYBOARD_DISTANCE", "NGRAM_DISTANCE", "NGRAM_SIMILARITY", "SYLLABLE_ALIGNMENT", "KULLBACK_LEIBLER"))
		{
			// Only the order is asserted, since each of these codes has its own scale.
			assertTrue(score(code, "Jonathan", "Jonathon") > score(code, "Jonathan", "Bartholomew"), code);
		}
		// On a QWERTY keyboard, a and s are next to each other, while a and u are not, so the
		// near-key slip must cost less.
		assertTrue(score("KEYBOARD_DISTANCE", "cat", "cst") > score("KEYBOARD_DISTANCE", "cat", "cut"));

		// Ten days apart must score between 90 and 100. A value that is not a date in the expected
		// format scores 0, and a dateFormat option that parses the same two dates must give the
		// same score.
		double nearDates = score("DATE_MATCH", "2001-02-03", "2001-02-13");
		assertTrue(nearDates > 90 && nearDates < 100);
		assertEquals(0, score("DATE_MATCH", "2001-02-03", "3 Feb"));
		assertEquals(nearDates, score("DATE_MATCH", Map.of("dateFormat", "dd/MM/yyyy"), "03/02/2001", "13/02/2001"));

		assertEquals(100, score("INITIALS", "J", "John"));
		assertEquals(100, score("ACRONYM", "IBM", "International Business Machines"));
		assertEquals(100, score("SUBSTRING", "Smith", "Smithson"));
		assertEquals(100, score("NUMERIC_STRING", "(555) 123-4567", "555.123.4567"));
	}

	@Test
	void nameVariantMatchesListedVariantsThroughTheQueryManager() throws Exception
	{
		// The H2 in-memory database is loaded from name_variants.sql on the classpath. Unlike the
		// other codes, NameVariant gets a QueryManager, so it can look up listed variants: Robert
		// against bob must match, and Robert against Alice must not.
		QueryManager queryManager = new QueryManager("jdbc:h2:mem:test;INIT=RUNSCRIPT FROM 'classpath:name_variants.sql'");
		String rule = "{'type':'Child','suspectField':'First','algorithms':[{'name':'NameVariant'}]}";
		NonDroolsMatcher matcher = new NonDroolsMatcher(convert(rule, queryManager), new StageOptions());
		assertTrue(matcher.match(record("First", "Robert"), record("First", "bob")).isMatched());
		assertFalse(matcher.match(record("First", "Robert"), record("First", "Alice")).isMatched());
	}
}
