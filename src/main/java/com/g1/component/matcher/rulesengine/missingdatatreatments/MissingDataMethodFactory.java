/*
 * Maps each missing data treatment's name to one shared instance, built once when the class loads.
 * Sharing works because each shown treatment writes only into the node it is given.
 */
package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MissingDataTreatment;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Singleton that gives the shared missing data method by name, the enum constant names of the FD rules.
 */
public class MissingDataMethodFactory
{
	private static final MissingDataMethodFactory instance = new MissingDataMethodFactory();

	/**
	 * Keys are the simple class names IgnoreBlanks, CountAs100, CountAs0 and CompareBlanks, from
	 * the default getName. A duplicate name would make toMap throw while the class loads.
	 */
	private Map<String, MissingDataTreatment> missingDataMethods = Stream.of(new IgnoreBlanks(), new CountAs100(), new CountAs0(), new CompareBlanks())
			.collect(Collectors.toMap(MissingDataTreatment::getName, method -> method));

	private MissingDataMethodFactory()
	{
	}

	public static MissingDataMethodFactory getInstance()
	{
		return instance;
	}

	public MissingDataTreatment getMissingDataMethod(String name)
	{
		// Case-sensitive; an unknown or null name throws instead of returning null.
		MissingDataTreatment method = missingDataMethods.get(name);
		if (method == null)
		{
			throw new IllegalArgumentException("Unknown missing data method " + name);
		}
		return method;
	}
}
