package com.g1.component.matcher;

import com.g1.component.matcher.rulesengine.StageOptions;

import java.util.Map;

/**
 * Scores a suspect record against a candidate record by a tree of match rules.
 */
public interface Matcher
{
	RuleMetaData getRuleMetaData();

	StageOptions getStageOptions();

	/**
	 * Matches the suspect record1 against the candidate record2, which may receive MatchInfo.
	 */
	MatchResult match(Map record1, Map record2);

	void addMatcherListener(MatcherListener listener);

	void removeMatcherListener(MatcherListener listener);

	void evictFromCache(Map row);

	void clearCache();
}
