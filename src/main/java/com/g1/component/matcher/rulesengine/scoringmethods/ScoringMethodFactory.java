/*
 * Maps each scoring method's name to one shared instance, built once when the class loads. Every
 * rule that names a method shares that object, and the shown methods work only on the list they
 * are passed.
 */
package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Singleton that gives the shared scoring method by name, the enum constant names of the FD rules.
 */
public class ScoringMethodFactory
{
	private static final ScoringMethodFactory instance = new ScoringMethodFactory();

	/**
	 * Keys come from each method's getName, which is the simple class name wherever the default is
	 * kept. A duplicate name makes toMap throw while the class loads.
	 */
	private Map<String, ScoringMethod> scoringMethods = Stream.of(new Minimum(), new Maximum(), new Average(),
			new WeightedAverage(), new VectorSummation())
			.collect(Collectors.toMap(ScoringMethod::getName, method -> method));

	private ScoringMethodFactory()
	{
	}

	public static ScoringMethodFactory getInstance()
	{
		return instance;
	}

	public ScoringMethod getScoringMethod(String name)
	{
		// Case-sensitive; an unknown or null name throws IllegalArgumentException.
		ScoringMethod method = scoringMethods.get(name);
		if (method == null)
		{
			throw new IllegalArgumentException("Unknown scoring method " + name);
		}
		return method;
	}
}
