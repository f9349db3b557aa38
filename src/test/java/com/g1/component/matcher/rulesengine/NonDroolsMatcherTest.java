/*
 * Runs NonDroolsMatcher end to end on rules converted from JSON. It checks scores and match flags,
 * match info written into the candidate map, listener events and rule metadata. It also checks the
 * scoring, matching and missing-data methods and the short cuts that skip rules or algorithms that
 * cannot change the result. Each match call builds a MatchResultNode tree from the rule Type,
 * scores it bottom up, and reports to listeners and the candidate map on the way.
 */
package com.g1.component.matcher.rulesengine;

import static com.g1.component.matcher.TestRules.convert;
import static com.g1.component.matcher.TestRules.record;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.g1.component.matcher.AlgorithmExecutedEvent;
import com.g1.component.matcher.AlgorithmMetaData;
import com.g1.component.matcher.MatchFinishedEvent;
import com.g1.component.matcher.MatchResult;
import com.g1.component.matcher.MatcherEvent;
import com.g1.component.matcher.MatcherListener;
import com.g1.component.matcher.RuleExecutedEvent;
import com.g1.component.matcher.RuleMetaData;
import com.g1.component.matcher.rulesengine.matchingmethods.MatchingMethodFactory;
import com.g1.component.matcher.rulesengine.scoringmethods.ScoringMethodFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class NonDroolsMatcherTest
{
	/**
	 * First uses ExactMatch with the default child threshold. Last uses EditDistance and matches
	 * from a score of 80 up. The parent keeps its defaults, AllTrue and Average.
	 */
	private static final String PERSON = "{'type':'Parent','name':'Person','children':["
			+ "{'type':'Child','suspectField':'First','algorithms':[{'name':'ExactMatch'}]},"
			+ "{'type':'Child','suspectField':'Last','threshold':80,'algorithms':[{'name':'EditDistance'}]}]}";

	private static final Map<String, String> SUSPECT = record("First", "John", "Last", "Smith");

	/**
	 * No QueryManager is given, which is enough for every algorithm these rules use.
	 */
	private static NonDroolsMatcher matcher(String json, StageOptions options) throws IOException
	{
		return new NonDroolsMatcher(convert(json, null), options);
	}

	private static MatchResult match(String json, Map<String, String> suspect, Map<String, String> candidate) throws IOException
	{
		return matcher(json, new StageOptions()).match(suspect, candidate);
	}

	@Test
	void parentScoresAndMatchesOverItsChildRules() throws IOException
	{
		// John equals John, giving 100. Smith against Smyth is one edit over five letters, 100 ×
		// (1 − 1/5) = 80, which reaches Last's threshold. The average is (100 + 80) / 2 = 90, and
		// both children match, so AllTrue holds.
		MatchResult result = match(PERSON, SUSPECT, record("First", "John", "Last", "Smyth"));
		assertEquals(90, result.getScore(), 1e-9);
		assertTrue(result.isMatched());

		// Smith against Brown differs in all five letters, giving 0. The average is (100 + 0) / 2
		// = 50, and Last fails its threshold, so AllTrue fails.
		result = match(PERSON, SUSPECT, record("First", "John", "Last", "Brown"));
		assertEquals(50, result.getScore(), 1e-9);
		assertFalse(result.isMatched());
	}

	@Test
	void matchInfoIsWrittenAndRemovedFromUniquesInNonTransactionalStage() throws IOException
	{
		StageOptions options = new StageOptions();
		options.setAddMatchInfo(true);
		options.setAddDetailedMatchInfo(true);
		Map<String, String> candidate = record("First", "John", "Last", "Smyth");
		// Match info goes into the candidate map passed to match. Scores are written without a
		// decimal part ("90", not "90.0"), with one key per rule path. The detailed option adds a
		// JSON tree under "MatchInfo" whose algorithm scores are keyed by algorithm code.
		matcher(PERSON, options).match(SUSPECT, candidate);
		assertEquals("90", candidate.get("MatchInfo.Person.Score"));
		assertEquals("true", candidate.get("MatchInfo.Person.IsMatch"));
		assertEquals("80", candidate.get("MatchInfo.Person.Last.Score"));
		JsonNode json = new ObjectMapper().readTree(candidate.get("MatchInfo"));
		assertEquals("Person", json.get("name").asText());
		assertEquals(80, json.get("children").get(1).get("algorithmScores").get("EDIT_DISTANCE").asDouble(), 1e-9);

		// Jane against John fails First, so this candidate does not match. In a non-transactional
		// stage it is left holding only its own fields, with no MatchInfo keys.
		options.setNonTransactionalStage(true);
		Map<String, String> unique = record("First", "Jane", "Last", "Smyth");
		matcher(PERSON, options).match(SUSPECT, unique);
		assertEquals(Set.of("First", "Last"), unique.keySet());
	}

	@Test
	void listenersHearStartRulesAlgorithmsAndFinish() throws IOException
	{
		// One matcher is reused across the three matches, so listeners added or removed between
		// calls take effect on the next match.
		NonDroolsMatcher matcher = matcher(PERSON, new StageOptions());
		Recorder plain = new Recorder(false);
		Recorder detailed = new Recorder(true);
		matcher.addMatcherListener(plain);
		matcher.match(SUSPECT, record("First", "John", "Last", "Smyth"));
		// A listener that has not asked for detail hears only the start and the finish.
		assertEquals(List.of("start", "finish 90.0 true"), plain.events);

		plain.events.clear();
		matcher.addMatcherListener(detailed);
		matcher.match(SUSPECT, record("First", "John", "Last", "Smyth"));
		// Order of events: each algorithm's event comes before its rule's, child rules come before
		// their parent, and the parent comes before the finish.
		assertEquals(List.of("start", "EXACT_MATCH 100.0", "First 100.0 true", "EDIT_DISTANCE 80.0", "Last 80.0 true",
				"Person 90.0 true", "finish 90.0 true"), detailed.events);
		// Once any detailed listener is registered, the plain listener also receives rule events,
		// but algorithm events still go only to the detailed one.
		assertEquals(List.of("start", "First 100.0 true", "Last 80.0 true", "Person 90.0 true", "finish 90.0 true"),
				plain.events);

		plain.events.clear();
		matcher.removeMatcherListener(detailed);
		matcher.match(SUSPECT, record("First", "John", "Last", "Smyth"));
		// Removing the detailed listener brings the plain one back to start and finish only.
		assertEquals(List.of("start", "finish 90.0 true"), plain.events);
	}

	@Test
	void metaDataFollowsTheRuleTree() throws IOException
	{
		// Metadata mirrors the rule tree: children keep a link to the very same parent object, and
		// each algorithm links back to its rule.
		RuleMetaData root = matcher(PERSON, new StageOptions()).getRuleMetaData();
		assertEquals("Person", root.getRuleName());
		assertEquals("AllTrue", root.getMatchingMethod());
		assertEquals("Average", root.getScoringMethod());
		RuleMetaData last = root.getChildren().get(1);
		assertEquals("Last", last.getRuleName());
		assertSame(root, last.getParent());
		// A child rule defaults to BasedOnThreshold and IgnoreBlanks. An algorithm's code
		// (EDIT_DISTANCE) differs from its type name (EditDistance).
		assertEquals("BasedOnThreshold", last.getMatchingMethod());
		assertEquals("IgnoreBlanks", last.getMissingDataTreatment());
		assertEquals(80, last.getThreshold());
		AlgorithmMetaData algorithm = last.getAlgorithmMetaData().get(0);
		assertEquals("EDIT_DISTANCE", algorithm.getCode());
		assertEquals("EditDistance", algorithm.getAlgorithmType());
		assertEquals(List.of("Last"), algorithm.getLeftFields());
		assertSame(last, algorithm.getParentRule());
	}

	@Test
	void scoringMethodsLeaveOutIgnoredItemsAndWeighEquallyWhenAllWeightsAreZero()
	{
		ScoringMethodFactory factory = ScoringMethodFactory.getInstance();
		// The ignored item of score 0 and weight 5 must leave every result unchanged. Minimum is
		// 60, Maximum is 90, and Average is (60 + 90) / 2 = 75. WeightedAverage is (60·1 + 90·3) /
		// 4 = 82.5. VectorSummation is the square root of (3600·1 + 8100·3) / 4 = 6975.
		List<MatchResultNode> weighted = List.of(node(60, 1, false), node(90, 3, false), node(0, 5, true));
		assertEquals(60, factory.getScoringMethod("Minimum").computeScore(weighted));
		assertEquals(90, factory.getScoringMethod("Maximum").computeScore(weighted));
		assertEquals(75, factory.getScoringMethod("Average").computeScore(weighted));
		assertEquals(82.5, factory.getScoringMethod("WeightedAverage").computeScore(weighted));
		assertEquals(Math.sqrt(6975), factory.getScoringMethod("VectorSummation").computeScore(weighted), 1e-9);

		// When all weights are 0, WeightedAverage falls back to the plain mean, 75.
		// VectorSummation gives the square root of (3600 + 8100) / 2 = 5850.
		List<MatchResultNode> unweighted = List.of(node(60, 0, false), node(90, 0, false));
		assertEquals(75, factory.getScoringMethod("WeightedAverage").computeScore(unweighted));
		assertEquals(Math.sqrt(5850), factory.getScoringMethod("VectorSummation").computeScore(unweighted), 1e-9);

		// With every item ignored, each method returns 0 instead of dividing by zero or reading an
		// empty list.
		for (String name : List.of("Minimum", "Maximum", "Average", "WeightedAverage", "VectorSummation"))
		{
			assertEquals(0, factory.getScoringMethod(name).computeScore(List.of(node(80, 1, true))), name);
		}
	}

	@Test
	void matchingMethodsLeaveOutIgnoredChildren()
	{
		MatchingMethod allTrue = MatchingMethodFactory.getInstance().getMatchingMethod("AllTrue");
		MatchingMethod anyTrue = MatchingMethodFactory.getInstance().getMatchingMethod("AnyTrue");
		MatchResultNode parent = node(0, 0, false);
		// The only child is ignored, so even though it is flagged matched, neither method counts
		// it, and AllTrue is not treated as true just because no child is left.
		parent.addChild(node(0, 0, true));
		parent.getChildren().get(0).setIsMatched(true);
		assertFalse(allTrue.isMatched(parent));
		assertFalse(anyTrue.isMatched(parent));

		parent.addChild(node(100, 0, false));
		parent.getChildren().get(1).setIsMatched(true);
		assertTrue(allTrue.isMatched(parent));
		assertTrue(anyTrue.isMatched(parent));

		// The new child's match flag stays false, so AllTrue now fails while AnyTrue still holds
		// through the second child.
		parent.addChild(node(0, 0, false));
		assertFalse(allTrue.isMatched(parent));
		assertTrue(anyTrue.isMatched(parent));

		// BasedOnThreshold reads the threshold from the node's settings and matches when the score
		// is at least that value: 80 against 80 passes, 79.9 fails.
		MatchingMethod threshold = MatchingMethodFactory.getInstance().getMatchingMethod("BasedOnThreshold");
		MatchResultNode leaf = node(80, 0, false);
		leaf.getSettings().setThreshold(80);
		assertTrue(threshold.isMatched(leaf));
		leaf.setScore(79.9);
		assertFalse(threshold.isMatched(leaf));
	}

	@Test
	void missingDataTreatmentsDecideBlankRules() throws IOException
	{
		// First scores Johm against John as one edit in four letters, 75, which passes its
		// threshold of 70. Only the %s treatment for Last changes between the asserts.
		String rule = "{'type':'Parent','name':'P','children':["
				+ "{'type':'Child','suspectField':'First','threshold':70,'algorithms':[{'name':'EditDistance'}]},"
				+ "{'type':'Child','suspectField':'Last','missingDataMethod':'%s','algorithms':[{'name':'ExactMatch'}]}]}";
		// A Last of a single space counts as blank.
		Map<String, String> blankLast = record("First", "Johm", "Last", " ");
		// IgnoreBlanks drops Last, so the parent scores 75 from First alone and matches.
		// CountAs100 gives (75 + 100) / 2 = 87.5. CountAs0 gives (75 + 0) / 2 = 37.5, and Last
		// fails.
		assertResult(75, true, match(String.format(rule, "IgnoreBlanks"), SUSPECT, blankLast));
		assertResult(87.5, true, match(String.format(rule, "CountAs100"), SUSPECT, blankLast));
		assertResult(37.5, false, match(String.format(rule, "CountAs0"), SUSPECT, blankLast));
		// CompareBlanks still runs the algorithm: Smith against a blank scores 0, giving 37.5.
		// When the suspect has no Last either, both sides are blank and Last scores 100, giving
		// 87.5.
		assertResult(37.5, false, match(String.format(rule, "CompareBlanks"), SUSPECT, blankLast));
		assertResult(87.5, true, match(String.format(rule, "CompareBlanks"), record("First", "John"), blankLast));
	}

	@Test
	void matchWhenNotTrueInvertsTheMatchAndKeepsTheScore() throws IOException
	{
		// matchWhenNotTrue flips only the match flag. The score is still ExactMatch's 100 or 0.
		String rule = "{'type':'Child','suspectField':'First','matchWhenNotTrue':true,'algorithms':[{'name':'ExactMatch'}]}";
		assertResult(100, false, match(rule, SUSPECT, record("First", "John")));
		assertResult(0, true, match(rule, SUSPECT, record("First", "Jane")));
	}

	@Test
	void shortCircuitsSkipWhatCannotChangeTheResult() throws IOException
	{
		StageOptions options = new StageOptions();
		options.setAddMatchInfo(true);
		options.setAddDetailedMatchInfo(true);
		String parent = "{'type':'Parent','name':'P','matchingMethod':'%s','scoringMethod':'%s','children':["
				+ "{'type':'Child','suspectField':'First','algorithms':[{'name':'ExactMatch'}]},"
				+ "{'type':'Child','suspectField':'Last','algorithms':[{'name':'ExactMatch'}]}]}";
		Map<String, String> candidate = record("First", "John", "Last", "Brown");
		// First matches at 100, so under AnyTrue with Maximum the Last rule cannot change the
		// result and never runs, and no score key is written for it. Under Average its 0 still
		// counts, so it runs and "0" is written.
		matcher(String.format(parent, "AnyTrue", "Maximum"), options).match(SUSPECT, candidate);
		assertNull(candidate.get("MatchInfo.P.Last.Score"));
		matcher(String.format(parent, "AnyTrue", "Average"), options).match(SUSPECT, candidate);
		assertEquals("0", candidate.get("MatchInfo.P.Last.Score"));

		candidate = record("First", "Jane", "Last", "Smith");
		// Jane fails First with 0, so AllTrue is already false and Minimum already 0. Last is
		// skipped.
		matcher(String.format(parent, "AllTrue", "Minimum"), options).match(SUSPECT, candidate);
		assertNull(candidate.get("MatchInfo.P.Last.Score"));

		// A single rule with two algorithms shows the same skipping inside a rule. Under Maximum,
		// ExactMatch's 100 on Smith leaves EditDistance unrun. Under Minimum, ExactMatch's 0 on
		// Smyth does the same. Average needs both, so EditDistance also reports its 80.
		String leaf = "{'type':'Child','suspectField':'Last','scoringMethod':'%s',"
				+ "'algorithms':[{'name':'ExactMatch'},{'name':'EditDistance'}]}";
		candidate = record("Last", "Smith");
		matcher(String.format(leaf, "Maximum"), options).match(SUSPECT, candidate);
		assertEquals("{\"EXACT_MATCH\":100.0}", algorithmScores(candidate));
		candidate = record("Last", "Smyth");
		matcher(String.format(leaf, "Minimum"), options).match(SUSPECT, candidate);
		assertEquals("{\"EXACT_MATCH\":0.0}", algorithmScores(candidate));
		matcher(String.format(leaf, "Average"), options).match(SUSPECT, candidate);
		assertEquals("{\"EXACT_MATCH\":0.0,\"EDIT_DISTANCE\":80.0}", algorithmScores(candidate));
	}

	private static String algorithmScores(Map<String, String> candidate) throws IOException
	{
		return new ObjectMapper().readTree(candidate.get("MatchInfo")).get("algorithmScores").toString();
	}

	private static void assertResult(double score, boolean isMatched, MatchResult result)
	{
		assertEquals(score, result.getScore(), 1e-9);
		assertEquals(isMatched, result.isMatched());
	}

	/**
	 * Builds a bare node for the method tests. The weight and, later, the threshold live in the
	 * Settings object that the node keeps.
	 */
	private static MatchResultNode node(double score, double weight, boolean ignored)
	{
		Settings settings = new Settings();
		settings.setScoringWeight(weight);
		MatchResultNode node = new MatchResultNode(new Type(), settings);
		node.setScore(score);
		node.setShouldIgnore(ignored);
		return node;
	}

	/**
	 * Logs each event as a short string so tests can compare the whole sequence.
	 * isDetailedListeningEnabled decides whether the matcher sends it per-algorithm and per-rule
	 * events.
	 */
	private static class Recorder implements MatcherListener
	{
		private final boolean detailed;
		private final List<String> events = new ArrayList<String>();

		Recorder(boolean detailed)
		{
			this.detailed = detailed;
		}

		@Override
		public boolean isDetailedListeningEnabled()
		{
			return detailed;
		}

		@Override
		public void matchStarted(MatcherEvent event)
		{
			events.add("start");
		}

		@Override
		public void algorithmExecuted(AlgorithmExecutedEvent event)
		{
			events.add(event.getAlgorithm().getCode() + ' ' + event.getScore());
		}

		@Override
		public void ruleExecuted(RuleExecutedEvent event)
		{
			events.add(event.getRule().getRuleName() + ' ' + event.getScore() + ' ' + event.isMatch());
		}

		@Override
		public void matchFinished(MatchFinishedEvent event)
		{
			events.add("finish " + event.getScore() + ' ' + event.isMatch());
		}
	}
}
