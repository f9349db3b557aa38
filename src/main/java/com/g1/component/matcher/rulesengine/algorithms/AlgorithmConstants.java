/*
 * Holds two spellings for each matching algorithm, a camel-case name and an upper-case code, and
 * translates between them through two lookup tables filled once when the class is loaded.
 * getOldCode turns a name into a code and getNewCode turns a code back into a name. Both are plain
 * case-sensitive map lookups that return null for anything not listed. The tables are not exact
 * inverses: two names may share one code, so a round trip can end on a different spelling than the
 * one it started from. The codes are the keys that MatcherAlgorithmsFactory in the same package
 * accepts.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import java.util.HashMap;
import java.util.Map;

public abstract class AlgorithmConstants {

    /**
     * Camel-case names. JARO_WRINKLER_DISTANCE and SUBSTRING2 are second spellings, and each
     * resolves to the same code as its partner.
     */
    public static final String ACRONYM = "Acronym";
    public static final String CHARACTER_FREQUENCY = "CharacterFrequency";
    public static final String DAITCH_MOKOTOFF_SOUNDEX = "DaitchMokotoffSoundex";
    public static final String DATE = "Date";
    public static final String DOUBLE_METAPHONE = "DoubleMetaphone";
    public static final String EDIT_DISTANCE = "EditDistance";
    public static final String EUCLIDEAN_DISTANCE = "EuclideanDistance";
    public static final String EXACT_MATCH = "ExactMatch";
    public static final String INITIALS = "Initials";
    public static final String JARO_WINKLER_DISTANCE  = "JaroWinklerDistance";
    public static final String JARO_WRINKLER_DISTANCE = "JaroWrinklerDistance";
    public static final String KEYBOARD_DISTANCE = "KeyboardDistance";
    public static final String KOELN = "Koeln";
    public static final String KULLBACK_LEIBLER_DISTANCE = "KullbackLeiblerDistance";
    public static final String METAPHONE = "Metaphone";
    public static final String SPANISH_METAPHONE = "SpanishMetaphone";
    public static final String METAPHONE3 = "Metaphone3";
    public static final String NAME_VARIANT = "NameVariant";
    public static final String NGRAM_DISTANCE = "NGramDistance";
    public static final String NGRAM_SIMILARITY = "NGramSimilarity";
    public static final String NUMERIC_STRING = "NumericString";
    public static final String NYSIIS = "Nysiis";
    public static final String PHONIX = "Phonix";
    public static final String SOUNDEX = "Soundex";
    public static final String SUBSTRING = "Substring";
    public static final String SUBSTRING2 = "SubString";
    public static final String SYLLABLE_ALIGNMENT = "SyllableAlignment";
    public static final String SONNEX = "Sonnex";

    /**
     * Upper-case codes, the form MatcherAlgorithmsFactory accepts. Most differ from their names
     * only by case and underscores. DATE_OLD is "DATE_MATCH" and KULLBACK_LEIBLER_DISTANCE_OLD is
     * "KULLBACK_LEIBLER". SPANISH_METAPHONE_OLD is the same string as SPANISH_METAPHONE, so that
     * one value is both a valid name and a valid code.
     */
    public static final String ACRONYM_OLD= "ACRONYM";
    public static final String CHARACTER_FREQUENCY_OLD = "CHARACTER_FREQUENCY";
    public static final String DAITCH_MOKOTOFF_SOUNDEX_OLD = "DAITCH_MOKOTOFF_SOUNDEX";
    public static final String DATE_OLD = "DATE_MATCH";
    public static final String DOUBLE_METAPHONE_OLD = "DOUBLE_METAPHONE";
    public static final String EDIT_DISTANCE_OLD = "EDIT_DISTANCE";
    public static final String EUCLIDEAN_DISTANCE_OLD = "EUCLIDEAN_DISTANCE";
    public static final String EXACT_MATCH_OLD = "EXACT_MATCH";
    public static final String INITIALS_OLD = "INITIALS";
    public static final String JARO_WINKLER_DISTANCE_OLD = "JARO_WINKLER_DISTANCE";
    public static final String KEYBOARD_DISTANCE_OLD = "KEYBOARD_DISTANCE";
    public static final String KOELN_OLD = "KOELN";
    public static final String KULLBACK_LEIBLER_DISTANCE_OLD = "KULLBACK_LEIBLER";
    public static final String METAPHONE_OLD = "METAPHONE";
    public static final String SPANISH_METAPHONE_OLD = "SpanishMetaphone";
    public static final String METAPHONE3_OLD = "METAPHONE3";
    public static final String NAME_VARIANT_OLD = "NAME_VARIANT";
    public static final String NGRAM_DISTANCE_OLD = "NGRAM_DISTANCE";
    public static final String NGRAM_SIMILARITY_OLD = "NGRAM_SIMILARITY";
    public static final String NUMERIC_STRING_OLD = "NUMERIC_STRING";
    public static final String NYSIIS_OLD = "NYSIIS";
    public static final String PHONIX_OLD = "PHONIX";
    public static final String SOUNDEX_OLD = "SOUNDEX";
    public static final String SUBSTRING_OLD = "SUBSTRING";
    public static final String SYLLABLE_ALIGNMENT_OLD = "SYLLABLE_ALIGNMENT";
    public static final String SONNEX_OLD = "SONNEX";

    /**
     * Name-to-code table with 28 entries for 26 codes. Both Jaro-Winkler spellings map to
     * "JARO_WINKLER_DISTANCE", and both "Substring" and "SubString" map to "SUBSTRING". Keys must
     * match exactly, so "editdistance" finds nothing.
     */
    private static Map<String,String> new_to_old = new HashMap<>();
    static {
        new_to_old.put(ACRONYM, ACRONYM_OLD);
        new_to_old.put(CHARACTER_FREQUENCY, CHARACTER_FREQUENCY_OLD);
        new_to_old.put(DAITCH_MOKOTOFF_SOUNDEX, DAITCH_MOKOTOFF_SOUNDEX_OLD);
        new_to_old.put(DATE, DATE_OLD);
        new_to_old.put(DOUBLE_METAPHONE, DOUBLE_METAPHONE_OLD);
        new_to_old.put(EDIT_DISTANCE, EDIT_DISTANCE_OLD);
        new_to_old.put(EUCLIDEAN_DISTANCE, EUCLIDEAN_DISTANCE_OLD);
        new_to_old.put(EXACT_MATCH, EXACT_MATCH_OLD);
        new_to_old.put(INITIALS, INITIALS_OLD);
        new_to_old.put(JARO_WINKLER_DISTANCE, JARO_WINKLER_DISTANCE_OLD);
        new_to_old.put(JARO_WRINKLER_DISTANCE, JARO_WINKLER_DISTANCE_OLD);
        new_to_old.put(KEYBOARD_DISTANCE, KEYBOARD_DISTANCE_OLD);
        new_to_old.put(KOELN, KOELN_OLD);
        new_to_old.put(KULLBACK_LEIBLER_DISTANCE, KULLBACK_LEIBLER_DISTANCE_OLD);
        new_to_old.put(METAPHONE, METAPHONE_OLD);
        new_to_old.put(SPANISH_METAPHONE, SPANISH_METAPHONE_OLD);
        new_to_old.put(METAPHONE3, METAPHONE3_OLD);
        new_to_old.put(NAME_VARIANT, NAME_VARIANT_OLD);
        new_to_old.put(NGRAM_DISTANCE, NGRAM_DISTANCE_OLD);
        new_to_old.put(NGRAM_SIMILARITY, NGRAM_SIMILARITY_OLD);
        new_to_old.put(NUMERIC_STRING, NUMERIC_STRING_OLD);
        new_to_old.put(NYSIIS, NYSIIS_OLD);
        new_to_old.put(PHONIX, PHONIX_OLD);
        new_to_old.put(SOUNDEX, SOUNDEX_OLD);
        new_to_old.put(SUBSTRING, SUBSTRING_OLD);
        new_to_old.put(SUBSTRING2, SUBSTRING_OLD);
        new_to_old.put(SYLLABLE_ALIGNMENT, SYLLABLE_ALIGNMENT_OLD);
        new_to_old.put(SONNEX, SONNEX_OLD);
    }

    /**
     * Code-to-name table with one entry per code (26). Where two names share a code, only one of
     * them can come back: "JARO_WINKLER_DISTANCE" yields "JaroWrinklerDistance" and "SUBSTRING"
     * yields "Substring". So getNewCode(getOldCode("JaroWinklerDistance")) returns
     * "JaroWrinklerDistance", not its input.
     */
    private static Map<String,String> old_to_new = new HashMap<>();
    static {
        old_to_new.put(ACRONYM_OLD, ACRONYM);
        old_to_new.put(CHARACTER_FREQUENCY_OLD, CHARACTER_FREQUENCY);
        old_to_new.put(DAITCH_MOKOTOFF_SOUNDEX_OLD, DAITCH_MOKOTOFF_SOUNDEX);
        old_to_new.put(DATE_OLD, DATE);
        old_to_new.put(DOUBLE_METAPHONE_OLD, DOUBLE_METAPHONE);
        old_to_new.put(EDIT_DISTANCE_OLD, EDIT_DISTANCE);
        old_to_new.put(EUCLIDEAN_DISTANCE_OLD, EUCLIDEAN_DISTANCE);
        old_to_new.put(EXACT_MATCH_OLD, EXACT_MATCH);
        old_to_new.put(INITIALS_OLD, INITIALS);
        old_to_new.put(JARO_WINKLER_DISTANCE_OLD, JARO_WRINKLER_DISTANCE);
        old_to_new.put(KEYBOARD_DISTANCE_OLD, KEYBOARD_DISTANCE);
        old_to_new.put(KOELN_OLD, KOELN);
        old_to_new.put(KULLBACK_LEIBLER_DISTANCE_OLD, KULLBACK_LEIBLER_DISTANCE);
        old_to_new.put(METAPHONE_OLD, METAPHONE);
        old_to_new.put(SPANISH_METAPHONE_OLD, SPANISH_METAPHONE);
        old_to_new.put(METAPHONE3_OLD, METAPHONE3);
        old_to_new.put(NAME_VARIANT_OLD, NAME_VARIANT);
        old_to_new.put(NGRAM_DISTANCE_OLD, NGRAM_DISTANCE);
        old_to_new.put(NGRAM_SIMILARITY_OLD, NGRAM_SIMILARITY);
        old_to_new.put(NUMERIC_STRING_OLD, NUMERIC_STRING);
        old_to_new.put(NYSIIS_OLD, NYSIIS);
        old_to_new.put(PHONIX_OLD, PHONIX);
        old_to_new.put(SOUNDEX_OLD, SOUNDEX);
        old_to_new.put(SUBSTRING_OLD, SUBSTRING);
        old_to_new.put(SYLLABLE_ALIGNMENT_OLD, SYLLABLE_ALIGNMENT);
        old_to_new.put(SONNEX_OLD, SONNEX);
    }


    /**
     * Looks up the code for a camel-case name; for example "Date" gives "DATE_MATCH". It returns
     * null for an unlisted or differently cased name, and also for null, since no null key is
     * stored. Check the result before passing it to MatcherAlgorithmsFactory.createMatchAlgorithm,
     * whose String switch throws on null.
     */
    public static String getOldCode(String newName) {
        return new_to_old.get(newName);
    }

    /**
     * Takes a code, not a camel-case name. Returns null for unknown codes.
     */
    public static String getNewCode(String oldCode) {
        // Example: "KULLBACK_LEIBLER" gives "KullbackLeiblerDistance". A camel-case name passed
        // here finds no entry, except "SpanishMetaphone", which is also its own code.
        return old_to_new.get(oldCode);
    }
}
