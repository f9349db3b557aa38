package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.AlgorithmExecutedEvent;
import com.g1.component.matcher.AlgorithmMetaData;
import com.g1.component.matcher.MatchFinishedEvent;
import com.g1.component.matcher.MatchResult;
import com.g1.component.matcher.Matcher;
import com.g1.component.matcher.MatcherEvent;
import com.g1.component.matcher.MatcherListener;
import com.g1.component.matcher.RuleExecutedEvent;
import com.g1.component.matcher.RuleMetaData;
import com.g1.component.matcher.rulesengine.matchingmethods.AllTrue;
import com.g1.component.matcher.rulesengine.matchingmethods.AnyTrue;
import com.g1.component.matcher.rulesengine.scoringmethods.Maximum;
import com.g1.component.matcher.rulesengine.scoringmethods.Minimum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Evaluates a rule tree built from Type nodes against two records. It writes MatchInfo.* keys and
 * optional JSON into the candidate record only, never the suspect record.
 */
public class NonDroolsMatcher implements Matcher
{

	// Root of the rule definition.
	private Type rootType;
	// Metadata holder.
	private RuleMetaDataImpl metaData;
	// Maps the rule metadata to it's corresponding runtime type.
	private Map<Type, RuleMetaData> metaDataLookup;
	// Maps algorithm metadata to it's corresponding runtime leaf type.
	private Map<Type, List<AlgorithmMetaData>> algorithmLookup;
	// All listeners.
	private List<MatcherListener> allListeners;
	// Listeners that care about detailed events.
	private List<MatcherListener> detailedListeners;
	// Options for this stage that dictate how the matcher operates.
	private StageOptions stageOptions;

	/**
	 * createMetaData reads rootType, so rootType must be assigned first. The metadata and both
	 * lookups are built once here, and match never rebuilds them.
	 */
	public NonDroolsMatcher(Type rootType, StageOptions stageOptions)
	{
		this.rootType = rootType;
		this.stageOptions = stageOptions;
		allListeners = new ArrayList<MatcherListener>();
		detailedListeners = new ArrayList<MatcherListener>();
		createMetaData();
	}

	@Override
	public RuleMetaData getRuleMetaData()
	{
		return metaData;
	}

	@Override
	public StageOptions getStageOptions()
	{
		return stageOptions;
	}

	/**
	 * Perform a match between two records.
	 * 
	 * @param record1
	 *            suspect/left/master record.
	 * @param record2
	 *            candidate/right/duplicate record.
	 * @return MatchResult contains the information returned by the Rule Engine.
	 */
	@Override
	public MatchResult match(Map record1, Map record2)
	{
		// Build a root result node.
		MatchResultNode rootResultNode = new MatchResultNode(rootType, rootType.getSettings());

		// Initial start match event.
		notifyMatchStarted(record1, record2);

		// Recursively visit and process the rule hierarchy and store the result.
		recursivelyProcessTypes(rootResultNode, record1, record2);

		// Notify that the matcher has finished running all the rules.
		notifyMatchFinished(record1, record2, rootResultNode.getScore(), rootResultNode.isMatched());

		// Check to see if detailed MatchInfo should be added to the record.
		if (stageOptions.isAddDetailedMatchInfo())
		{
			// The detailed JSON is written after matchFinished listeners have run, so those
			// listeners see record2 without it. In a non-transactional stage, only matched records
			// get it.
			if (stageOptions.isNonTransactionalStage())
			{
				if (rootResultNode.isMatched())
				{
					record2.put("MatchInfo", rootResultNode.getHierarchicalScoreJSON());
				}
			}
			else
			{
				record2.put("MatchInfo", rootResultNode.getHierarchicalScoreJSON());
			}
		}

		// In a non-transactional stage, MatchInfo.* is removed again from records that did not match,
		// so only possible duplicates keep it.
		if(stageOptions.isNonTransactionalStage() && stageOptions.isAddMatchInfo() && !rootResultNode.isMatched())
		{
			// This walks the whole rule tree, not just the nodes that ran. Children skipped by a
			// short circuit have no keys to remove, which is harmless.
			removeMatchInfoForUniqueKeys(rootResultNode, record2);
		}

		return new MatchResult(rootResultNode.getScore(), rootResultNode.isMatched());
	}

	// This is our special exception handler to make sure that MatchInfo.* is only added to records that "may be duplicates".
	private void removeMatchInfoForUniqueKeys(MatchResultNode rootResultNode, Map record2)
	{
		// These key formats must stay identical to the ones built in addMatchInfo, or the removal
		// silently misses them.
		String isMatchKey = "MatchInfo." + rootResultNode.getType().getHierarchicalName() + ".IsMatch";
		String scoreKey = "MatchInfo." + rootResultNode.getType().getHierarchicalName() + ".Score";
		
		if(!rootResultNode.getType().isLeaf())
		{
			// Recursively call our children.
			for(Type childType : rootResultNode.getType().getChildren())
			{
				// This removes the parent's keys again for each child. Map.remove is idempotent,
				// so the repetition has no effect.
				record2.remove(isMatchKey);
				record2.remove(scoreKey);

				// This node only carries the child's Type and settings to the recursion. No score
				// is computed for it.
				MatchResultNode childResultNode = new MatchResultNode(childType, childType.getSettings());
				removeMatchInfoForUniqueKeys(childResultNode, record2);
			}
		}
		else
		{
			record2.remove(isMatchKey);
			record2.remove(scoreKey);
		}
	}

	/**
	 * Recursive visitor to process the rule tree hierarchy.
	 * 
	 * @param resultNode
	 *            is the start node.
	 * @param record1
	 *            suspect/left/master record.
	 * @param record2
	 *            candidate/right/duplicate record.
	 */
	private void recursivelyProcessTypes(MatchResultNode resultNode, Map record1, Map record2)
	{
		// Check to see if we have a special case where we can short circuit processing all children until we find a single match.
		// This case is special in that we don't recurse through all the children.
		boolean anyShortCircuit = false;
		// The flags accumulate across children. The match and the score of 100 may come from
		// different children.
		boolean anyIsMatch = false;
		boolean any100 = false;

		boolean allShortCircuit = false;
		boolean allIsNotMatch = false;
		boolean all0 = false;

		// Short circuiting applies only to AnyTrue with Maximum and AllTrue with Minimum. Every
		// other combination visits all children.
		MatchingMethod matchMethod = resultNode.getSettings().getMatchingMethod();
		ScoringMethod scoringMethod = resultNode.getSettings().getScoringMethod();
		if ((matchMethod instanceof AnyTrue) && (scoringMethod instanceof Maximum))
		{
			anyShortCircuit = true;
		}
		else if ((matchMethod instanceof AllTrue) && (scoringMethod instanceof Minimum))
		{
			allShortCircuit = true;
		}

		// Check to see if this is a non leaf node.
		if (!resultNode.getType().isLeaf())
		{
			// Recursively call our children.
			for (Type childType : resultNode.getType().getChildren())
			{

				// The child is fully processed, including its own match inversion, before the
				// checks below read it.
				MatchResultNode childResultNode = new MatchResultNode(childType, childType.getSettings());
				recursivelyProcessTypes(childResultNode, record1, record2);

				// Add this to the result tree.
				resultNode.addChild(childResultNode);

				// Do a check to see if we can short circuit.
				if (anyShortCircuit && childResultNode.isMatched())
				{
					anyIsMatch = true;
				}
				// Do a check to see if we can short circuit.
				if ((anyShortCircuit && (childResultNode.getScore() == 100)))
				{
					any100 = true;
				}
				if (allShortCircuit && !childResultNode.isMatched())
				{
					allIsNotMatch = true;
				}
				// Do a check to see if we can short circuit.
				if ((allShortCircuit && (childResultNode.getScore() == 0)))
				{
					all0 = true;
				}
				// After the break, the remaining children are never added to the result tree. The
				// parent's scoring and matching then see only the processed children, and skipped
				// children raise no events and write no MatchInfo. Example: AnyTrue/Maximum with
				// the first child matched at 100 stops after one child.
				if (((anyShortCircuit && anyIsMatch) && any100) || ((allShortCircuit && allIsNotMatch) && all0))
				{
					break;
				}
			}
			// Process the object after all child objects have been processed and added.
			processNonLeafMatchNode(resultNode, record2);
		}
		else
		{
			// Process the algorithms
			processLeafMatchNode(resultNode, record1, record2);
		}

		// Invert the match result if the rule matches when not true.
		if (resultNode.getSettings().isMatchWhenNotTrue())
		{
			// Inversion comes after both scoring and missing-data treatment. It flips only
			// isMatched; the score is unchanged.
			resultNode.setIsMatched(!resultNode.isMatched());
		}

		// If there are detailed listeners, notify them of an executed rule node. This will not be called
		// if there are no detailed listeners.
		if (isDetailedListeningEnabled())
		{
			// Rule events are gated on detailed listeners existing, but notifyRuleExecuted
			// delivers them to all listeners.
			RuleMetaData metaData = metaDataLookup.get(resultNode.getType());
			notifyRuleExecuted(record1, record2, metaData, resultNode.getScore(), resultNode.isMatched(),
					resultNode.isPresent(), resultNode.shouldIgnore());
		}
	}

	/**
	 * Process a non leaf node in the rule tree. By now, the children records have been processed. This method does some house keeping to see if each child
	 * is present, then applies scoring and matching methods.
	 * 
	 * @param node
	 *            is the parent/result rule node.
	 */
	private void processNonLeafMatchNode(MatchResultNode node, Map record)
	{
		// Set the present-ness of this node based on children.
		setNonLeafNodePresense(node);

		// If the parent group is present, then treat the score and matching.
		if (node.isPresent())
		{
			// Scoring must run before matching, since the matching method receives the node with
			// its new score.
			node.setScore(node.getSettings().getScoringMethod().computeScore(node.getChildren()));
			node.setIsMatched(node.getSettings().getMatchingMethod().isMatched(node));

			// MatchInfo keys are written only for present nodes. Absent nodes get missing-data
			// treatment and no keys.
			addMatchInfo(record, node);
		}
		else
		{
			node.getSettings().getMissingData().treatMissingData(node);
		}
	}

	/**
	 * Takes in a rule node and sets the <em>presence</em> of a non leaf node based on the presence of children information. If it's true that all fields of
	 * all children are all missing, then the parent should be considered missing.
	 * 
	 * @param nonLeafNode
	 */
	private static void setNonLeafNodePresense(MatchResultNode nonLeafNode)
	{
		// With no children, both blank flags stay true and the node is not present.
		List<MatchResultNode> children = nonLeafNode.getChildren();
		boolean suspectBlank = true;
		boolean candidateBlank = true;
		boolean isPresent = false;
		
		for (MatchResultNode child : children)
		{
			// A parent is blank on a side only when every child is blank on that side. It is
			// present when any child is present.
			suspectBlank &= child.isBlankSuspect(); // If any child suspect is not missing set this to false.
			candidateBlank &= child.isBlankCandidate(); // If any child candidate is not missing set this to
			// false.
			isPresent |= child.isPresent(); // If any child present is true set this to true.
		}

		nonLeafNode.setBlankSuspect(suspectBlank);
		nonLeafNode.setBlankCandidate(candidateBlank);
		nonLeafNode.setIsPresent(isPresent);
	}

	/**
	 * Process a leaf node in the tree. This method looks at the missing data option and then depending depending on if the data is present or not, will
	 * make a decision on how to score and match.
	 * 
	 * @param node
	 * @param record1
	 * @param record2
	 */
	private void processLeafMatchNode(MatchResultNode node, Map record1, Map record2)
	{
		Settings settings = node.getSettings();
		
		// Field values must be Strings or null, otherwise the cast throws. A missing key reads as
		// null and counts as blank.
		boolean isRecord1FieldPresent = !isBlank((String) record1.get(settings.getSuspectField()));
		boolean isRecord2FieldPresent = !isBlank((String) record2.get(settings.getCandidateField()));

		node.setBlankSuspect(!isRecord1FieldPresent);
		node.setBlankCandidate(!isRecord2FieldPresent);
		// Presence follows the candidate field alone. For example, a blank suspect with candidate
		// "Smith" is present, yet the algorithms are skipped and missing-data treatment decides.
		node.setIsPresent(isRecord2FieldPresent);

		// Only run the algorithms when both fields have data.
		if (isRecord1FieldPresent && isRecord2FieldPresent)
		{
			invokeAlgorithms(node, record1, record2);
			node.setIsMatched(node.getSettings().getMatchingMethod().isMatched(node));
			addMatchInfo(record2, node);
		}
		else
		{
			node.getSettings().getMissingData().treatMissingData(node);
		}
	}
	
	private void addMatchInfo(Map record, MatchResultNode node)
	{
		if(stageOptions.isAddMatchInfo())
		{
			String hierarchicalName = node.getType().getHierarchicalName();
			// Math.round gives a long, so 87.5 is written as "88" and 87.4 as "87". IsMatch is
			// written as "true" or "false".
			record.put("MatchInfo." + hierarchicalName + ".Score", String.valueOf(Math.round(node.getScore())));
			record.put("MatchInfo." + hierarchicalName + ".IsMatch", String.valueOf(node.isMatched()));
		}
	}

	/**
	 * Invokes the match algorithms and adds the results to the result node. If there are any match listeners, notifies them that their algorithm was invoked.
	 * 
	 * @param leafNode
	 * @param record1
	 * @param record2
	 */
	private void invokeAlgorithms(MatchResultNode leafNode, Map record1, Map record2)
	{
		Settings settings = leafNode.getSettings();

		List<RecordMatchAlgorithm> matchAlgorithms = settings.getAlgorithmsToBeApplied();
		
		// The list holds only the algorithms actually run. It can be shorter than matchAlgorithms
		// after a short circuit.
		List<AlgorithmResult> algResults = new ArrayList<AlgorithmResult>(matchAlgorithms.size());

		// This list is indexed by i. It relies on createRuleMetaDataNode having added entries in
		// the same order as getAlgorithmsToBeApplied.
		List<AlgorithmMetaData> algorithmMetaDataList = algorithmLookup.get(leafNode.getType());
		
		// Loop over each match algorithm and perform a match.
		boolean shortCircuitAlg = false;
		for (int i = 0; (i < matchAlgorithms.size() && !shortCircuitAlg); i++)
		{
			RecordMatchAlgorithm alg = matchAlgorithms.get(i);
			
			// Score these two records.
			double score = alg.compare(record1, record2);
			algResults.add(new AlgorithmResult(score, alg.getWeight()));

			leafNode.addAlgorithmScore(alg.getCode(), score);

			// Stop running further algorithms once the score can no longer change.
			if (((settings.getScoringMethod() instanceof Maximum) && (score == 100))
					|| ((settings.getScoringMethod() instanceof Minimum) && (score == 0)))
			{
				// For Maximum, 100 is treated as the ceiling, and for Minimum, 0 as the floor.
				// Later algorithms get no score and raise no event.
				shortCircuitAlg = true;
			}

			// If there are algorithm listeners, notify them that we ran their algorithm.
			if (isDetailedListeningEnabled())
			{
				notifyAlgorithmExecuted(record1, record2, algorithmMetaDataList.get(i), score);
			}
		}

		// run the score on this node, based on the algorithm scores.
		leafNode.setScore(settings.getScoringMethod().computeScore(algResults));
	}

	/**
	 * Instantiates the metadata holder to hold immutable metadata after the rule engine has been created.
	 */
	private void createMetaData()
	{
		// Create the root metadata node.
		this.metaData = new RuleMetaDataImpl();
		metaDataLookup = new HashMap<Type, RuleMetaData>();
		algorithmLookup = new HashMap<Type, List<AlgorithmMetaData>>();

		// The two stacks are pushed and popped in lockstep, so each popped Type pairs with its own
		// metadata node.
		Stack<Type> typeStack = new Stack<Type>();
		Stack<RuleMetaDataImpl> metaDataStack = new Stack<RuleMetaDataImpl>();

		typeStack.push(rootType);
		metaDataStack.push(this.metaData);

		while (!typeStack.isEmpty())
		{
			Type type = typeStack.pop();
			RuleMetaDataImpl metaData = metaDataStack.pop();

			createRuleMetaDataNode(metaData, type);

			// Loop through the children.
			for (Type childType : type.getChildren())
			{
				// Children are popped in reverse order, but addChild runs in list order, so the
				// metadata tree keeps the rule order.
				typeStack.push(childType);
				RuleMetaDataImpl childMetaData = new RuleMetaDataImpl();
				childMetaData.setParent(metaData);
				metaData.addChild(childMetaData);
				metaDataStack.push(childMetaData);
			}
		}
	}

	/**
	 * Adds a {@link MatcherListener} to the list of listeners.
	 * 
	 * @param listener
	 *            {@link MatcherListener} to be added.
	 */
	@Override
	public void addMatcherListener(MatcherListener listener)
	{
		// Detailed membership is decided from the flag at registration. Adding the same listener
		// twice notifies it twice.
		allListeners.add(listener);
		if (listener.isDetailedListeningEnabled())
		{
			detailedListeners.add(listener);
		}
	}

	/**
	 * Removes a {@link MatcherListener} from the list of listeners.
	 * 
	 * @param removedListener
	 *            {@link MatcherListener} to be removed.
	 */
	@Override
	public void removeMatcherListener(MatcherListener removedListener)
	{
		allListeners.remove(removedListener);
		// Removal reads the flag again, so a listener's flag must not change while it is
		// registered or the two lists diverge.
		if (removedListener.isDetailedListeningEnabled())
		{
			detailedListeners.remove(removedListener);
		}
	}

	@Override
	public void evictFromCache(Map row)
	{
		// NO OP
	}

	@Override
	public void clearCache()
	{
		// NO OP
	}

	/**
	 * NotifiesMatcherListeners the match has started.
	 * 
	 * @param record1
	 *            suspect/left/master record.
	 * @param record2
	 *            candidate/right/duplicate record.
	 */
	private void notifyMatchStarted(Map record1, Map record2)
	{
		if (allListeners.isEmpty())
		{
			return;
		}
		MatcherEvent event = new MatcherEvent(this, record1, record2);
		for (MatcherListener listener : allListeners)
		{
			listener.matchStarted(event);
		}
	}

	/**
	 * Notifies {@link MatcherListener} the algorithm has been executed.
	 * 
	 * @param record1
	 *            suspect/left/master record.
	 * @param record2
	 *            candidate/right/duplicate record.
	 * @param algorithm
	 *            {@link AlgorithmMetaData} that was executed.
	 * @param score
	 *            score of the algorithm execution.
	 */
	private void notifyAlgorithmExecuted(Map record1, Map record2, AlgorithmMetaData algorithm, double score)
	{
		// Algorithm events reach only detailed listeners, unlike start, finish and rule events.
		if (detailedListeners.isEmpty())
		{
			return;
		}
		AlgorithmExecutedEvent event = new AlgorithmExecutedEvent(this, record1, record2, score, algorithm);
		for (MatcherListener listener : detailedListeners)
		{
			listener.algorithmExecuted(event);
		}
	}

	/**
	 * Notifies listeners that a rules was executed.
	 * 
	 * @param record1
	 *            suspect/left/master record.
	 * @param record2
	 *            candidate/right/duplicate record.
	 * @param ruleMetaData
	 *            rule that was executed.
	 * @param score
	 *            of the rule execution.
	 * @param isMatch
	 *            describes whether this rule matched or not.
	 * @param isPresent
	 *            describes whether data was present for this rule.
	 * @param isIgnored
	 *            describes whether this rule should be ignored or not.
	 */
	private void notifyRuleExecuted(Map record1, Map record2, RuleMetaData ruleMetaData, double score, boolean isMatch, boolean isPresent, boolean isIgnored)
	{
		if (allListeners.isEmpty())
		{
			return;
		}
		RuleExecutedEvent event = new RuleExecutedEvent(this, record1, record2, ruleMetaData, score, isMatch, isPresent, isIgnored);
		for (MatcherListener listener : allListeners)
		{
			listener.ruleExecuted(event);
		}
	}

	/**
	 * Notifies {@link MatcherListener} that we have finished a match.
	 * 
	 * @param record1
	 *            suspect/left/master record.
	 * @param record2
	 *            candidate/right/duplicate record.
	 * @param score
	 *            match score of the root node.
	 * @param isMatch
	 *            whether the root node matched.
	 */
	private void notifyMatchFinished(Map record1, Map record2, double score, boolean isMatch)
	{
		if (allListeners.isEmpty())
		{
			return;
		}
		MatchFinishedEvent event = new MatchFinishedEvent(this, record1, record2, isMatch, score);
		for (MatcherListener listener : allListeners)
		{
			listener.matchFinished(event);
		}
	}

	/**
	 * Creates a metadata rule node based on a rule. This is an immutable/cached version of the rule that also helps us create algorithm meta data.
	 * 
	 * @param node
	 *            the rule node metadata we're going to build.
	 * @param type
	 *            the underlying rule.
	 */
	private void createRuleMetaDataNode(RuleMetaDataImpl node, Type type)
	{
		Settings typeSettings = type.getSettings();
		node.setRuleName(type.getName());
		node.setID(type.getID());
		node.setMatchingMethod(typeSettings.getMatchingMethod().getName());
		node.setScoringMethod(typeSettings.getScoringMethod().getName());
		node.setMatchWhenNotTrue(typeSettings.isMatchWhenNotTrue());

		node.setMissingDataTreatment(typeSettings.getMissingData().getName());
		node.setThreshold(typeSettings.getThreshold());
		node.setWeight(typeSettings.getScoringWeight());

		// The map is keyed by Type. The rule events in recursivelyProcessTypes find this node only
		// through those same Type keys.
		metaDataLookup.put(type, node);

		if (type.isLeaf())
		{
			// Build algorithm meta data.
			List<RecordMatchAlgorithm> algorithms = typeSettings.getAlgorithmsToBeApplied();
			Iterator<RecordMatchAlgorithm> algorithmIterator = algorithms.iterator();
			List<AlgorithmMetaData> algorithmMetaDataList = new ArrayList<AlgorithmMetaData>();
			// The list is registered before it is filled, and fill order must match
			// invokeAlgorithms' index order.
			algorithmLookup.put(type, algorithmMetaDataList);
			while (algorithmIterator.hasNext())
			{
				RecordMatchAlgorithm matchAlgorithm = algorithmIterator.next();
				AlgorithmMetaDataImpl algorithm = new AlgorithmMetaDataImpl();
				algorithm.setWeight(matchAlgorithm.getWeight());
				algorithm.setCode(matchAlgorithm.getCode());
				algorithm.setAlgorithmType(matchAlgorithm.getName());
				algorithm.setRightFields(matchAlgorithm.getRightFields());
				algorithm.setLeftFields(matchAlgorithm.getLeftFields());

				algorithmMetaDataList.add(algorithm);
				node.addAlgorithmMetaData(algorithm);
				algorithm.setParentRule(node);
			}
		}
	}

	/**
	 * Returns whether detailed listening is enabled or not.
	 * 
	 * @return true if we're listening to detailed events.
	 */
	private boolean isDetailedListeningEnabled()
	{
		return !detailedListeners.isEmpty();
	}

	/**
	 * Null, empty, or all Character.isWhitespace counts as blank. A no-break space is not
	 * whitespace here, so it counts as content.
	 */
	private boolean isBlank(String str)
	{
		int strLen;
		if (str == null || (strLen = str.length()) == 0)
		{
			return true;
		}
		for (int i = 0; i < strLen; i++)
		{
			if ((Character.isWhitespace(str.charAt(i)) == false))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Lightweight class that contains the score and weight.
	 */
	private static class AlgorithmResult implements Scorable
	{
		private double _score;
		private double _weight;

		public AlgorithmResult(double score, double weight)
		{
			_score = score;
			_weight = weight;
		}

		@Override
		public boolean shouldIgnore()
		{
			// Algorithm results are never ignored, so every algorithm that ran counts toward the
			// leaf's score.
			return false;
		}

		@Override
		public double getScore()
		{
			return _score;
		}

		@Override
		public double getWeight()
		{
			return _weight;
		}
	}
}
