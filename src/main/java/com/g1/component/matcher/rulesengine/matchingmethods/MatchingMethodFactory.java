/*
 * Maps each matching method's name to one shared instance, built once when the class loads. Every
 * rule that names a method gets the same object, and the shown methods keep no fields.
 */
package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchingMethod;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Singleton that gives the shared matching method by name, the enum constant names of the FD rules.
 */
public class MatchingMethodFactory
{
	private static final MatchingMethodFactory instance = new MatchingMethodFactory();

	/**
	 * Keys come from getName, here the simple class names AllTrue, AnyTrue and BasedOnThreshold.
	 * toMap throws on a duplicate name, which would make class loading fail.
	 */
	private Map<String, MatchingMethod> matchingMethods = Stream.of(new AllTrue(), new AnyTrue(), new BasedOnThreshold())
			.collect(Collectors.toMap(MatchingMethod::getName, method -> method));

	private MatchingMethodFactory()
	{
	}

	public static MatchingMethodFactory getInstance()
	{
		return instance;
	}

	public MatchingMethod getMatchingMethod(String name)
	{
		MatchingMethod method = matchingMethods.get(name);
		// Lookup is case-sensitive, and a null name also ends up here and throws.
		if (method == null)
		{
			throw new IllegalArgumentException("Unknown matching method " + name);
		}
		return method;
	}
}
