/*
 * Turns a tree of FD match rules into a tree of rules-engine Type nodes. convert dispatches on
 * each rule's tag. A parent becomes a Type with its own Settings and recursively converted
 * children. A child becomes a leaf Type whose Settings hold the field pair and algorithm
 * instances, or a split subtree when cross-match fields are given. Method settings are looked up
 * by enum constant name through singleton factories fetched once in the constructor. Each
 * algorithm instance is built through a per-name factory that is handed the QueryManager given at
 * construction.
 */
package com.g1.component.matcher.matchrule;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;
import com.g1.component.matcher.rulesengine.RecordMatcherFactory;
import com.g1.component.matcher.rulesengine.Settings;
import com.g1.component.matcher.rulesengine.Type;
import com.g1.component.matcher.rulesengine.algorithms.AlgorithmConstants;
import com.g1.component.matcher.rulesengine.algorithms.RecordMatcherInstanceFactory;
import com.g1.component.matcher.rulesengine.matchingmethods.MatchingMethodFactory;
import com.g1.component.matcher.rulesengine.missingdatatreatments.MissingDataMethodFactory;
import com.g1.component.matcher.rulesengine.scoringmethods.ScoringMethodFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts FD match rules into rules engine types with their
 * settings and match algorithms.
 */
public class FDMatchRuleTypeConverter {

    private MatchingMethodFactory matchingMethodFactory;
    private ScoringMethodFactory scoringMethodFactory;
    private MissingDataMethodFactory missingDataMethodFactory; 
    private RecordMatcherFactory recordMatcherFactory;

    private QueryManager queryManager;

    public FDMatchRuleTypeConverter(QueryManager queryMgr) {
        this.queryManager = queryMgr;
        matchingMethodFactory = MatchingMethodFactory.getInstance();
        scoringMethodFactory = ScoringMethodFactory.getInstance();
        missingDataMethodFactory = MissingDataMethodFactory.getInstance();
        recordMatcherFactory = RecordMatcherFactory.getInstance();
    }

    /**
     * Both tags are handled, so the trailing null is reached only if MatchRuleType gains another
     * constant.
     */
    public Type convert(FDMatchRule rule) {
        switch (rule.getType()) {
            case Parent: return convertParentNode((FDParentMatchRule)rule);
            case Child: return convertChildNode((FDChildMatchRule)rule);
        }
        return null;
    }

    /**
     * The rule's name is used both as the node name and as both matching fields.
     */
    private Type convertParentNode(FDParentMatchRule rule) {
        Type type = new Type();
        type.setName(rule.getName());
        type.setID(rule.getID());

        Settings settings = new Settings();
        settings.setMatchWhenNotTrue(rule.isMatchWhenNotTrue());
        settings.setMatchingFields(rule.getName(), rule.getName());
        settings.setScoringMethod(scoringMethodFactory.getScoringMethod(rule.getScoringMethod().name()));
        settings.setMissingData(missingDataMethodFactory.getMissingDataMethod(rule.getMissingDataMethod().name()));
        settings.setMatchingMethod(matchingMethodFactory.getMatchingMethod(rule.getMatchingMethod().name()));
        settings.setThreshold(rule.getThreshold());
        settings.setScoringWeight(rule.getWeight());
        type.setSettings(settings);

        // Children are converted recursively in list order, so recursion depth equals nesting
        // depth. Whatever convert returns is added as is.
        for(FDMatchRule r : rule.getChildren()) {
            type.addChild(convert(r));
        }

        return type;
    }

    /**
     * The ID is stored on the Settings as well, because splitNode reads it back from there for
     * every node it creates.
     */
    private Type convertChildNode(FDChildMatchRule rule) {
        Settings settings = new Settings();
        settings.setMatchWhenNotTrue(rule.isMatchWhenNotTrue());
        settings.setTypeID(rule.getID());
        settings.setScoringMethod(scoringMethodFactory.getScoringMethod(rule.getScoringMethod().name()));
        settings.setMissingData(missingDataMethodFactory.getMissingDataMethod(rule.getMissingDataMethod().name()));
        settings.setMatchingMethod(matchingMethodFactory.getMatchingMethod(rule.getMatchingMethod().name()));
        settings.setThreshold(rule.getThreshold());
        settings.setScoringWeight(rule.getWeight());

        String left = rule.getSuspectField(),
                right = rule.getCandidateField();
        String name = rule.getSuspectField();

        // For example, suspect "Name" with candidate "FullName" gives the name "Name-FullName".
        // Candidate "  " instead gives right = "Name" and the name "Name".
        if (right == null  ||  right.trim().length() == 0) {
            right = left;
        } else {
            name += ('-' + right);
        }

        settings.setMatchingFields(left, right);
        // Every algorithm gets the suspect field as its left field and the resolved right field.
        settings.setAlgorithms(convertAlgorithms(rule.getAlgorithms(), rule.getSuspectField(), right));

        List<String> crossMatchFields = rule.getCrossMatchField();
        Type type;
        if (crossMatchFields == null  ||  crossMatchFields.isEmpty()) {
            type = new Type();
            type.setName(name);
            type.setID(rule.getID());
            type.setSettings(settings);
        } else {
            type = splitNode(settings, left, name, crossMatchFields);
        }

        return type;
    }

    /**
     * Builds a parent with AnyTrue matching and Maximum scoring whose first child is the original
     * comparison. Each further child compares the suspect field with one cross-match field. For
     * example, left "Phone", candidate "Home", cross ["Mobile","Work"] gives parent "Phone-Mobile
     * (CROSS MATCH)" with children "Phone-Home", "Phone-Mobile" and "Phone-Work", all sharing one
     * ID.
     */
    private Type splitNode(Settings settings, String left, String name, List<String> crossMatchFields) {
        //Suspect Split
        Type suspectSplitParent = new Type();
        suspectSplitParent.setID(settings.getTypeID());

        Settings ssSettings = new Settings();
        // The parent name always uses the first list entry, even when that entry is blank and
        // later skipped.
        suspectSplitParent.setName(left + '-' + crossMatchFields.get(0) + " (CROSS MATCH)");

        ssSettings.setMatchingMethod(matchingMethodFactory.getMatchingMethod(FDParentMatchRule.MatchingMethod.AnyTrue.name()));
        ssSettings.setScoringMethod(scoringMethodFactory.getScoringMethod(FDParentMatchRule.ScoringMethod.Maximum.name()));
        ssSettings.setMissingData(settings.getMissingData());
        ssSettings.setScoringWeight(settings.getScoringWeight());
        // Only the split parent gets threshold 0. Each child keeps the rule's own threshold.
        ssSettings.setThreshold(0);

        suspectSplitParent.setSettings(ssSettings);

        //Suspect Compare A-A
        Type AA = new Type();
        AA.setID(settings.getTypeID());
        AA.setName(settings.getSuspectField() + '-' + settings.getCandidateField());
        // The incoming settings object is attached directly rather than copied.
        AA.setSettings(settings);
        suspectSplitParent.addChild(AA);

        //Suspect vs Cross Match Fields
        for(String field : crossMatchFields) {
            // Null and blank entries add no child.
            if (field == null  ||  field.trim().length() <= 0) {
                continue;
            }

            Type B = new Type();
            Settings abSettings = new Settings();

            // Each cross-match child gets its own algorithm instances, rebuilt from each
            // algorithm's code, weight and options, instead of sharing the first child's
            // instances.
            abSettings.setAlgorithms(cloneMatchAlgorithms(settings.getAlgorithmsToBeApplied()));
            abSettings.setMatchingFields(left, field);

            abSettings.setMatchingMethod(settings.getMatchingMethod());
            abSettings.setMatchWhenNotTrue(settings.isMatchWhenNotTrue());
            abSettings.setScoringMethod(settings.getScoringMethod());
            abSettings.setMissingData(settings.getMissingData());
            abSettings.setScoringWeight(settings.getScoringWeight());
            abSettings.setThreshold(settings.getThreshold());

            B.setID(settings.getTypeID());
            B.setName(abSettings.getSuspectField() + '-' + abSettings.getCandidateField());
            B.setSettings(abSettings);

            suspectSplitParent.addChild(B);
        }

        //No usable cross match field was added, so return a plain type instead of the split.
        if (suspectSplitParent.getChildren().size() == 1) {
            Type type = new Type();
            type.setName(name);
            type.setID(settings.getTypeID());
            type.setSettings(settings);

            return type;
        }

        return suspectSplitParent;
    }

    /**
     * Keeps the input order. An algorithm name that AlgorithmConstants cannot map throws
     * IllegalArgumentException, which aborts the conversion of the whole tree.
     */
    private List<RecordMatchAlgorithm> convertAlgorithms(List<Algorithm> algorithms,
                                                         String leftField, String rightField) {
        List<RecordMatchAlgorithm> convertedList = new ArrayList<RecordMatchAlgorithm>();
        for(Algorithm algorithm : algorithms) {
            String name = AlgorithmConstants.getOldCode(algorithm.getName());
            if (name == null) {
                throw new IllegalArgumentException("No algorithm with name ["+algorithm.getName()+"] found.");
            }

            RecordMatchAlgorithm recordMatcher = newRecordMatchAlgorithm(name);
            recordMatcher.setWeight(algorithm.getWeight());
            recordMatcher.setOptions(algorithm.getOptions());
            recordMatcher.setLeftField(leftField);
            recordMatcher.setRightField(rightField);

            convertedList.add(recordMatcher);
        }
        return convertedList;
    }

    /**
     * The code is recorded on the instance so cloneMatchAlgorithms can later rebuild the same kind
     * of matcher from getCode.
     */
    private RecordMatchAlgorithm newRecordMatchAlgorithm(String name) {
        RecordMatcherInstanceFactory matcherInstanceFactory = recordMatcherFactory.getInstanceFactory(name);
        RecordMatchAlgorithm recordMatcher = matcherInstanceFactory.createMatcher(queryManager);
        recordMatcher.setCode(name);

        return recordMatcher;
    }

    /**
     * Each clone is a fresh instance from the same per-name factory and copies the weight and
     * options. Left and right fields are not set here.
     */
    private List<RecordMatchAlgorithm> cloneMatchAlgorithms(List<RecordMatchAlgorithm> algorithms) {
        List<RecordMatchAlgorithm> clones = new ArrayList<RecordMatchAlgorithm>();
        RecordMatchAlgorithm clone;
        for(RecordMatchAlgorithm algorithm : algorithms) {
            clone = newRecordMatchAlgorithm(algorithm.getCode());
            clone.setWeight(algorithm.getWeight());
            clone.setOptions(algorithm.getOptions());

            clones.add(clone);
        }

        return clones;
    }

}
