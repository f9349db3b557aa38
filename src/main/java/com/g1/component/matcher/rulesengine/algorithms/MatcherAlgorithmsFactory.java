/*
 * Resolves an algorithm code from AlgorithmConstants to a MatchAlgorithm through one process-wide
 * factory. Most codes map to shared instances registered once in the private constructor. A few
 * are built new on every call in createMatchAlgorithm's switch. Lookups take the upper-case code,
 * not the camel-case name, so a name such as "EditDistance" must first go through
 * AlgorithmConstants.getOldCode.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.common.algorithm.AcronymAlgorithm;
import com.g1.cdq.common.algorithm.CharacterFrequency;
import com.g1.cdq.common.algorithm.DaitchMokotoffSoundex;
import com.g1.cdq.common.algorithm.DateMatch;
import com.g1.cdq.common.algorithm.DoubleMetaphoneAlgorithm;
import com.g1.cdq.common.algorithm.EditDistance;
import com.g1.cdq.common.algorithm.EuclideanDistance;
import com.g1.cdq.common.algorithm.ExactMatch;
import com.g1.cdq.common.algorithm.InitialsAlgorithm;
import com.g1.cdq.common.algorithm.JaroWinklerDistance;
import com.g1.cdq.common.algorithm.KeyboardDistance;
import com.g1.cdq.common.algorithm.KoelnAlgorithm;
import com.g1.cdq.common.algorithm.KullbackLeibler;
import com.g1.cdq.common.algorithm.MatchAlgorithm;
import com.g1.cdq.common.algorithm.Metaphone;
import com.g1.cdq.common.algorithm.Metaphone3Algorithm;
import com.g1.cdq.common.algorithm.NGramDistanceAlgorithm;
import com.g1.cdq.common.algorithm.NGramSimilarityAlgorithm;
import com.g1.cdq.common.algorithm.NumericString;
import com.g1.cdq.common.algorithm.NysiisAlgorithm;
import com.g1.cdq.common.algorithm.PhonixAlgorithm;
import com.g1.cdq.common.algorithm.SonnexAlgorithm;
import com.g1.cdq.common.algorithm.Soundex;
import com.g1.cdq.common.algorithm.SpanishMetaphone;
import com.g1.cdq.common.algorithm.Substring;
import com.g1.cdq.common.algorithm.SyllableAlignmentAlgorithm;

import java.util.HashMap;
import java.util.Map;

public class MatcherAlgorithmsFactory {

	/**
	 * Built when the class initializes, so the constructor has filled the table before getInstance
	 * returns it.
	 */
	private static final MatcherAlgorithmsFactory instance = new MatcherAlgorithmsFactory();
	
	/**
	 * Code-to-shared-instance table, written only in the constructor. Every request for the same
	 * code gets the same object.
	 */
	private Map<String, MatchAlgorithm> algorithms = new HashMap<String, MatchAlgorithm>();

	public static MatcherAlgorithmsFactory getInstance() {
		return instance;
	}
	
	/**
	 * Registers 20 codes. The five codes the switch handles are not in this table, so they never
	 * come back as shared instances.
	 */
	private MatcherAlgorithmsFactory() {
		algorithms.put(AlgorithmConstants.EXACT_MATCH_OLD, ExactMatch.INSTANCE);
		algorithms.put(AlgorithmConstants.EDIT_DISTANCE_OLD, EditDistance.INSTANCE);
		algorithms.put(AlgorithmConstants.EUCLIDEAN_DISTANCE_OLD, EuclideanDistance.INSTANCE);
		algorithms.put(AlgorithmConstants.CHARACTER_FREQUENCY_OLD, CharacterFrequency.INSTANCE);
		algorithms.put(AlgorithmConstants.SOUNDEX_OLD, Soundex.INSTANCE);
		algorithms.put(AlgorithmConstants.SUBSTRING_OLD, Substring.INSTANCE);
		algorithms.put(AlgorithmConstants.SPANISH_METAPHONE_OLD, SpanishMetaphone.INSTANCE);
		algorithms.put(AlgorithmConstants.METAPHONE_OLD, Metaphone.INSTANCE);
		algorithms.put(AlgorithmConstants.DOUBLE_METAPHONE_OLD, DoubleMetaphoneAlgorithm.INSTANCE);
		algorithms.put(AlgorithmConstants.INITIALS_OLD, InitialsAlgorithm.INSTANCE);
		algorithms.put(AlgorithmConstants.NUMERIC_STRING_OLD, NumericString.INSTANCE);
		algorithms.put(AlgorithmConstants.ACRONYM_OLD, AcronymAlgorithm.INSTANCE);
		algorithms.put(AlgorithmConstants.JARO_WINKLER_DISTANCE_OLD, JaroWinklerDistance.INSTANCE);
		algorithms.put(AlgorithmConstants.NYSIIS_OLD, NysiisAlgorithm.INSTANCE);
		algorithms.put(AlgorithmConstants.KOELN_OLD, KoelnAlgorithm.INSTANCE);
		algorithms.put(AlgorithmConstants.PHONIX_OLD, PhonixAlgorithm.INSTANCE);
		algorithms.put(AlgorithmConstants.DAITCH_MOKOTOFF_SOUNDEX_OLD, DaitchMokotoffSoundex.INSTANCE);
		algorithms.put(AlgorithmConstants.SYLLABLE_ALIGNMENT_OLD, SyllableAlignmentAlgorithm.INSTANCE);
		algorithms.put(AlgorithmConstants.KULLBACK_LEIBLER_DISTANCE_OLD, KullbackLeibler.INSTANCE);
		algorithms.put(AlgorithmConstants.SONNEX_OLD, SonnexAlgorithm.INSTANCE);
	}
	
	/**
	 * Returns a new object for KEYBOARD_DISTANCE, DATE_MATCH, NGRAM_DISTANCE, NGRAM_SIMILARITY and
	 * METAPHONE3, and the shared instance for any other registered code. For example, "SOUNDEX"
	 * gives Soundex.INSTANCE every time, while two calls with "DATE_MATCH" give two distinct
	 * DateMatch objects. A null argument makes the switch throw NullPointerException.
	 */
	public MatchAlgorithm createMatchAlgorithm(String algorithm){
		MatchAlgorithm matchAlgorithm;
		switch (algorithm) {
			case AlgorithmConstants.KEYBOARD_DISTANCE_OLD:
				matchAlgorithm = new KeyboardDistance();
				break;
			case AlgorithmConstants.DATE_OLD:
				matchAlgorithm = new DateMatch();
				break;
			case AlgorithmConstants.NGRAM_DISTANCE_OLD:
				matchAlgorithm = new NGramDistanceAlgorithm();
				break;
			case AlgorithmConstants.NGRAM_SIMILARITY_OLD:
				matchAlgorithm = new NGramSimilarityAlgorithm();
				break;
			case AlgorithmConstants.METAPHONE3_OLD:
				matchAlgorithm = new Metaphone3Algorithm();
				break;
			default:
				// An unlisted code, a camel-case name like "EditDistance", or lowercase input gets
				// null here.
				matchAlgorithm = algorithms.get(algorithm);
				break;
		}
		// A failed lookup becomes an IllegalArgumentException that names the input, so this method
		// never returns null.
		if (matchAlgorithm == null){
			throw new IllegalArgumentException("Unknown algorithm type " + algorithm);
		}
		return matchAlgorithm;
	}

}
