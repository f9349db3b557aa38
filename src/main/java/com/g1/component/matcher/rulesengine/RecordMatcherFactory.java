/*
 * Keeps one shared registry that maps algorithm type names to the factories that build record
 * match algorithms. The private constructor fills the registry once, getInstance returns it, and
 * getInstanceFactory looks a name up by exact, case-sensitive match and rejects any name it does
 * not hold.
 */
package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.rulesengine.algorithms.DefaultRecordAlgorithmFactory;
import com.g1.component.matcher.rulesengine.algorithms.NameVariantRecordMatcherFactory;
import com.g1.component.matcher.rulesengine.algorithms.RecordMatcherInstanceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Static common factory for Algorithms.
 */
public class RecordMatcherFactory
{
	/**
	 * Created eagerly when the class is initialised, so every caller of getInstance shares the
	 * same map of factories.
	 */
	private static final RecordMatcherFactory instance = new RecordMatcherFactory();

	/**
	 * Keyed by the exact type name, and lookups are case-sensitive: "SpanishMetaphone" must be
	 * given in that mixed case, while the other names are upper case. Only the constructor writes
	 * to this map.
	 */
	private Map<String, RecordMatcherInstanceFactory> instanceFactories = new HashMap<String, RecordMatcherInstanceFactory>();
	
	private RecordMatcherFactory()
	{
		// Each default entry passes its own key to DefaultRecordAlgorithmFactory, so the key and
		// the name given to the factory stay identical. Adding a type means writing the same
		// string twice on one line.
		instanceFactories.put("EXACT_MATCH", new DefaultRecordAlgorithmFactory("EXACT_MATCH"));
		instanceFactories.put("EDIT_DISTANCE", new DefaultRecordAlgorithmFactory("EDIT_DISTANCE"));
		instanceFactories.put("EUCLIDEAN_DISTANCE", new DefaultRecordAlgorithmFactory("EUCLIDEAN_DISTANCE"));
		instanceFactories.put("JARO_WINKLER_DISTANCE", new DefaultRecordAlgorithmFactory("JARO_WINKLER_DISTANCE"));
		instanceFactories.put("CHARACTER_FREQUENCY", new DefaultRecordAlgorithmFactory("CHARACTER_FREQUENCY"));
		instanceFactories.put("SOUNDEX", new DefaultRecordAlgorithmFactory("SOUNDEX"));
		instanceFactories.put("KEYBOARD_DISTANCE", new DefaultRecordAlgorithmFactory("KEYBOARD_DISTANCE"));
		instanceFactories.put("SUBSTRING", new DefaultRecordAlgorithmFactory("SUBSTRING"));
		instanceFactories.put("SpanishMetaphone", new DefaultRecordAlgorithmFactory("SpanishMetaphone"));
		instanceFactories.put("DATE_MATCH", new DefaultRecordAlgorithmFactory("DATE_MATCH"));
		instanceFactories.put("METAPHONE", new DefaultRecordAlgorithmFactory("METAPHONE"));
		instanceFactories.put("DOUBLE_METAPHONE", new DefaultRecordAlgorithmFactory("DOUBLE_METAPHONE"));
		instanceFactories.put("METAPHONE3", new DefaultRecordAlgorithmFactory("METAPHONE3"));
		instanceFactories.put("DAITCH_MOKOTOFF_SOUNDEX", new DefaultRecordAlgorithmFactory("DAITCH_MOKOTOFF_SOUNDEX"));
		instanceFactories.put("INITIALS", new DefaultRecordAlgorithmFactory("INITIALS"));
		instanceFactories.put("NUMERIC_STRING", new DefaultRecordAlgorithmFactory("NUMERIC_STRING"));
		instanceFactories.put("ACRONYM", new DefaultRecordAlgorithmFactory("ACRONYM"));
		instanceFactories.put("NYSIIS", new DefaultRecordAlgorithmFactory("NYSIIS"));
		instanceFactories.put("KOELN", new DefaultRecordAlgorithmFactory("KOELN"));
		instanceFactories.put("PHONIX", new DefaultRecordAlgorithmFactory("PHONIX"));
		instanceFactories.put("NGRAM_DISTANCE", new DefaultRecordAlgorithmFactory("NGRAM_DISTANCE"));
		instanceFactories.put("NGRAM_SIMILARITY", new DefaultRecordAlgorithmFactory("NGRAM_SIMILARITY"));
		// NAME_VARIANT is the one entry served by its own factory class rather than by
		// DefaultRecordAlgorithmFactory.
		instanceFactories.put("NAME_VARIANT", new NameVariantRecordMatcherFactory());
		instanceFactories.put("SYLLABLE_ALIGNMENT", new DefaultRecordAlgorithmFactory("SYLLABLE_ALIGNMENT"));
		instanceFactories.put("KULLBACK_LEIBLER", new DefaultRecordAlgorithmFactory("KULLBACK_LEIBLER"));
		instanceFactories.put("SONNEX", new DefaultRecordAlgorithmFactory("SONNEX"));
	}

	public static RecordMatcherFactory getInstance()
	{
		return instance;
	}

	public RecordMatcherInstanceFactory getInstanceFactory(String name)
	{
		RecordMatcherInstanceFactory instanceFactory = instanceFactories.get(name);
		
		// A name that is not a key yields null from the map. That includes a null name, since no
		// null key is ever stored. The null is turned into an IllegalArgumentException that names
		// the requested type.
		if(instanceFactory == null) {
			throw new IllegalArgumentException("Unknown match algorithm type " + name);
		}
		return instanceFactory;
	}	
}
