package com.g1.component.matcher;

/**
 * Told what a Matcher ran. Only a detailed listener gets algorithm events, and rule events are
 * raised only while one is registered.
 */
public interface MatcherListener
{
	boolean isDetailedListeningEnabled();

	void matchStarted(MatcherEvent event);

	void algorithmExecuted(AlgorithmExecutedEvent event);

	void ruleExecuted(RuleExecutedEvent event);

	void matchFinished(MatchFinishedEvent event);
}
