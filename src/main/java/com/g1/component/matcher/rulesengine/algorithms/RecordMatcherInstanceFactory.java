package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;

/**
 * Builds a new RecordMatchAlgorithm of one kind for each rule.
 */
public interface RecordMatcherInstanceFactory
{
	/**
	 * The QueryManager serves the algorithms that look data up; the others leave it alone.
	 */
	RecordMatchAlgorithm createMatcher(QueryManager queryManager);
}
