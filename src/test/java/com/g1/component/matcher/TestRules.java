/*
 * Helpers for the matcher tests: read parses rule JSON written with single quotes, convert feeds
 * that rule through FDMatchRuleTypeConverter to get the Type tree the matcher runs, and record
 * builds a field map.
 */
package com.g1.component.matcher;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.matchrule.FDMatchRule;
import com.g1.component.matcher.matchrule.FDMatchRuleTypeConverter;
import com.g1.component.matcher.rulesengine.Type;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads rules from JSON written with single quotes, and builds records, for the tests.
 */
public class TestRules
{
	public static FDMatchRule read(String json) throws IOException
	{
		// Single quotes let tests write rule JSON in Java strings without escaping.
		return new ObjectMapper().configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true).readValue(json, FDMatchRule.class);
	}

	public static Type convert(String json, QueryManager queryManager) throws IOException
	{
		return new FDMatchRuleTypeConverter(queryManager).convert(read(json));
	}

	public static Map<String, String> record(String... fieldsAndValues)
	{
		Map<String, String> record = new HashMap<String, String>();
		// Arguments alternate name and value, so record("A", "1", "B", "2") gives {A=1, B=2}. An
		// odd count throws ArrayIndexOutOfBoundsException at i + 1, and a repeated name keeps its
		// last value.
		for (int i = 0; i < fieldsAndValues.length; i += 2)
		{
			record.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
		}
		return record;
	}
}
