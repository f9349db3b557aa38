/*
 * Holds one rule's result for a pair while a rule tree is evaluated: its Type, Settings, score,
 * flags, child results and algorithm scores. Matching methods read its children and flags, and
 * missing data treatments write its score and flags. Scoring methods see it as a Scorable whose
 * weight comes from Settings. toJSON walks the node and its children depth first to build a nested
 * report.
 */
package com.g1.component.matcher.rulesengine;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The outcome of one rule for one pair of records. Its weight is its rule's scoring weight.
 */
public class MatchResultNode implements Scorable
{
	private Type type;
	private Settings settings;
	private double score;
	private boolean isMatched;
	private boolean isPresent;
	/**
	 * Set by IgnoreBlanks. Average, Maximum, Minimum, AllTrue and AnyTrue skip a node while this
	 * is true.
	 */
	private boolean shouldIgnore;
	/**
	 * Read by CompareBlanks, which scores 100 only when both blank flags are true and 0 otherwise.
	 */
	private boolean blankSuspect;
	private boolean blankCandidate;
	private List<MatchResultNode> children = new ArrayList<MatchResultNode>();
	// Algorithm codes and their scores, in the order they ran.
	private Map<String, Double> algorithmScores = new LinkedHashMap<String, Double>();

	public MatchResultNode(Type type, Settings settings)
	{
		this.type = type;
		this.settings = settings;
	}

	public Type getType()
	{
		return type;
	}

	public Settings getSettings()
	{
		return settings;
	}

	@Override
	public double getScore()
	{
		return score;
	}

	public void setScore(double score)
	{
		this.score = score;
	}

	@Override
	public double getWeight()
	{
		// Read from Settings on every call, so a weight set on Settings later still shows through,
		// and a node built with null Settings throws here.
		return settings.getScoringWeight();
	}

	public boolean isMatched()
	{
		return isMatched;
	}

	public void setIsMatched(boolean isMatched)
	{
		this.isMatched = isMatched;
	}

	public boolean isPresent()
	{
		return isPresent;
	}

	public void setIsPresent(boolean isPresent)
	{
		this.isPresent = isPresent;
	}

	@Override
	public boolean shouldIgnore()
	{
		return shouldIgnore;
	}

	public void setShouldIgnore(boolean shouldIgnore)
	{
		this.shouldIgnore = shouldIgnore;
	}

	public boolean isBlankSuspect()
	{
		return blankSuspect;
	}

	public void setBlankSuspect(boolean blankSuspect)
	{
		this.blankSuspect = blankSuspect;
	}

	public boolean isBlankCandidate()
	{
		return blankCandidate;
	}

	public void setBlankCandidate(boolean blankCandidate)
	{
		this.blankCandidate = blankCandidate;
	}

	public List<MatchResultNode> getChildren()
	{
		return children;
	}

	public void addChild(MatchResultNode child)
	{
		children.add(child);
	}

	public void addAlgorithmScore(String code, double score)
	{
		// A repeated code replaces the earlier score but keeps its first position in the
		// LinkedHashMap.
		algorithmScores.put(code, score);
	}

	/**
	 * This node and its children as JSON: name, score, isMatch, algorithmScores and children.
	 */
	public String getHierarchicalScoreJSON()
	{
		return toJSON().toString();
	}

	/**
	 * Recursion goes as deep as the tree. For example, a leaf named Name with score 80, matched,
	 * and one algorithm c scoring 80 gives
	 * {"name":"Name","score":80.0,"isMatch":true,"algorithmScores":{"c":80.0},"children":[]}.
	 */
	private ObjectNode toJSON()
	{
		ObjectNode json = JsonNodeFactory.instance.objectNode();
		json.put("name", type.getName());
		json.put("score", score);
		json.put("isMatch", isMatched);
		ObjectNode scores = json.putObject("algorithmScores");
		for (Map.Entry<String, Double> algorithmScore : algorithmScores.entrySet())
		{
			scores.put(algorithmScore.getKey(), algorithmScore.getValue());
		}
		ArrayNode childNodes = json.putArray("children");
		for (MatchResultNode child : children)
		{
			childNodes.add(child.toJSON());
		}
		return json;
	}
}
