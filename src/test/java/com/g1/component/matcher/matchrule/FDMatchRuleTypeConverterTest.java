/*
 * Checks that rule JSON reads into FDParentMatchRule and FDChildMatchRule trees with their
 * defaults and value equality, that FDMatchRuleTypeConverter names the resulting Type nodes and
 * splits cross-match fields into their own subtree, and that an unknown algorithm name is refused.
 */
package com.g1.component.matcher.matchrule;

import static com.g1.component.matcher.TestRules.convert;
import static com.g1.component.matcher.TestRules.read;
import static com.g1.component.matcher.TestRules.record;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;
import com.g1.component.matcher.rulesengine.Type;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FDMatchRuleTypeConverterTest {

    /**
     * The %s fills the second child's crossMatchField as one comma-separated string. The first
     * test shows "Home,Work" read as the list [Home, Work].
     */
    private static final String RULE = "{'type':'Parent','name':'Person','children':["
            + "{'type':'Child','suspectField':'Name','candidateField':'FullName',"
            + "'algorithms':[{'name':'EditDistance','weight':2,'options':{'gramSize':'3'}}]},"
            + "{'type':'Child','suspectField':'Phone','crossMatchField':'%s','algorithms':[{'name':'ExactMatch'}]}]}";

    @Test
    void readsRuleTreeWithDefaultsAndCrossMatchList() throws IOException {
        // Matching method, scoring method and threshold are absent from RULE, so these asserts pin
        // their defaults.
        FDParentMatchRule parent = (FDParentMatchRule) read(String.format(RULE, "Home,Work"));
        assertEquals(FDParentMatchRule.MatchingMethod.AllTrue, parent.getMatchingMethod());
        assertEquals(FDParentMatchRule.ScoringMethod.Average, parent.getScoringMethod());
        assertEquals(100, parent.getThreshold());
        FDChildMatchRule name = (FDChildMatchRule) parent.getChildren().get(0);
        assertEquals(FDChildMatchRule.ScoringMethod.Maximum, name.getScoringMethod());
        assertEquals(FDChildMatchRule.MissingDataMethod.IgnoreBlanks, name.getMissingDataMethod());
        assertEquals(2, name.getAlgorithms().get(0).getWeight());
        assertEquals(Map.of("gramSize", "3"), name.getAlgorithms().get(0).getOptions());
        assertEquals(List.of("Home", "Work"), ((FDChildMatchRule) parent.getChildren().get(1)).getCrossMatchField());

        // Equality reaches into nested children and algorithms: changing one cross-match entry or
        // one algorithm weight makes otherwise equal trees differ.
        assertEquals(parent, read(String.format(RULE, "Home,Work")));
        assertNotEquals(parent, read(String.format(RULE, "Home,Mobile")));
        assertNotEquals(parent, read(String.format(RULE, "Home,Work").replace("'weight':2", "'weight':3")));

        // A rule with no crossMatchField must equal one with an empty list, checked both ways
        // because equals need not be symmetric.
        FDChildMatchRule none = (FDChildMatchRule) read("{'type':'Child','suspectField':'Phone'}");
        FDChildMatchRule empty = (FDChildMatchRule) read("{'type':'Child','suspectField':'Phone'}");
        empty.setCrossMatchField(new ArrayList<>());
        assertEquals(none, empty);
        assertEquals(empty, none);
    }

    @Test
    void convertsNamesAndSplitsCrossMatchRules() throws IOException {
        // The blank entry in "Home, ,Work" is dropped: the split node gets only the children
        // Phone-Phone, Phone-Home and Phone-Work. The node takes its name from the first
        // cross-match field and matches when any child matches, scoring their maximum.
        Type root = convert(String.format(RULE, "Home, ,Work"), null);
        assertEquals("Name-FullName", root.getChildren().get(0).getName());
        Type split = root.getChildren().get(1);
        assertEquals("Phone-Home (CROSS MATCH)", split.getName());
        assertEquals("AnyTrue", split.getSettings().getMatchingMethod().getName());
        assertEquals("Maximum", split.getSettings().getScoringMethod().getName());
        assertEquals(List.of("Phone-Phone", "Phone-Home", "Phone-Work"),
                split.getChildren().stream().map(Type::getName).collect(Collectors.toList()));

        // The third split child compares the suspect's Phone with the candidate's Work, so 555
        // against 555 gives 100, and the candidate's own Phone of 999 plays no part.
        RecordMatchAlgorithm work = split.getChildren().get(2).getSettings().getAlgorithmsToBeApplied().get(0);
        assertEquals(100, work.compare(record("Phone", "555"), record("Work", "555", "Phone", "999")));
        assertEquals("ExactMatch", work.getName());

        // With only blank cross-match entries nothing is split. A child with no candidateField is
        // named after its suspect field alone.
        assertEquals("Phone", convert(String.format(RULE, " , "), null).getChildren().get(1).getName());
        assertEquals("Name", convert("{'type':'Child','suspectField':'Name'}", null).getName());
    }

    @Test
    void unknownAlgorithmNameIsRefused() {
        assertThrows(IllegalArgumentException.class,
                () -> convert("{'type':'Child','suspectField':'Name','algorithms':[{'name':'Nope'}]}", null));
    }
}
