/*
 * Holds the settings of a leaf match rule. It names the suspect field to compare with a candidate
 * field, plus any cross-match fields, the algorithms to run on that pair, and how their scores are
 * combined and checked against a threshold. The constructor tags each instance as Child, which the
 * base class and the converter both rely on. FDMatchRuleTypeConverter reads these values and
 * passes each enum constant's name to the rules-engine factories, so renaming a constant changes
 * what gets looked up.
 */
package com.g1.component.matcher.matchrule;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class FDChildMatchRule extends FDMatchRule {

    /**
     * There is only one matching method, and the field below is ignored in JSON and has no setter,
     * so a child rule always uses BasedOnThreshold.
     */
    public enum MatchingMethod {BasedOnThreshold}
    public enum ScoringMethod {
        Minimum, Maximum, Average, WeightedAverage, VectorSummation
    }
    public enum MissingDataMethod {IgnoreBlanks, CountAs100, CountAs0, CompareBlanks}
    
    private boolean matchWhenNotTrue = false;
    private double threshold = 100;
    private double weight = 0;
    
    /**
     * The list starts empty so addAlgorithm works without a setter call. setAlgorithms replaces
     * the reference, so a null there makes addAlgorithm and the converter's loop throw
     * NullPointerException.
     */
    private List<Algorithm> algorithms = new ArrayList<Algorithm>();
    @JsonIgnore
    private MatchingMethod matchingMethod = MatchingMethod.BasedOnThreshold;
    /**
     * A child scores by Maximum by default, while a parent rule defaults to Average.
     */
    private ScoringMethod scoringMethod = ScoringMethod.Maximum;
    private MissingDataMethod missingDataMethod = MissingDataMethod.IgnoreBlanks;
    
    /**
     * This field has no initializer, so it stays null until it is set. The converter treats null
     * and empty the same way and produces a plain, unsplit node.
     */
    @JsonDeserialize(converter=StringListAdapter.class)
    private List<String> crossMatchField;
    private String suspectField;
    /**
     * A null or blank candidate field makes the converter compare the suspect field with itself.
     */
    private String candidateField;
    
    public FDChildMatchRule() {
        setType(MatchRuleType.Child);
    }
    
    public List<Algorithm> getAlgorithms() {
        return algorithms;
    }
    public void setAlgorithms(List<Algorithm> algorithms) {
        this.algorithms = algorithms;
    }
    public void addAlgorithm(Algorithm algorithm) {
        algorithms.add(algorithm);
    }
    public String getCandidateField() {
        return candidateField;
    }
    public void setCandidateField(String candidateField) {
        this.candidateField = candidateField;
    }

    public MatchingMethod getMatchingMethod() {
        return matchingMethod;
    }
    
    public MissingDataMethod getMissingDataMethod() {
        return missingDataMethod;
    }
    
    public void setMissingDataMethod(MissingDataMethod missingDataMethod) {
        this.missingDataMethod = missingDataMethod;
    }
    
    public ScoringMethod getScoringMethod() {
        return scoringMethod;
    }

    public void setScoringMethod(ScoringMethod scoringMethod) {
        this.scoringMethod = scoringMethod;
    }

    public String getSuspectField() {
        return suspectField;
    }

    public void setSuspectField(String suspectField) {
        this.suspectField = suspectField;
    }

    public double getThreshold() {
        return threshold;
    }

    @XmlElement(defaultValue="100")
    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }
    
    public double getWeight() {
        return weight;
    }
    
    @XmlElement(defaultValue="0")
    public void setWeight(double weight) {
        this.weight = weight;
    }

    @XmlElement(defaultValue="false")
    public boolean isMatchWhenNotTrue() {
        return matchWhenNotTrue;
    }

    public void setMatchWhenNotTrue(boolean matchWhenNotTrue) {
        this.matchWhenNotTrue = matchWhenNotTrue;
    }

    /**
     * Equality covers every configured field plus the base-class type check. The ID is not
     * compared, so two rules that differ only in ID are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FDChildMatchRule)) return false;
        if (!super.equals(o)) return false;

        FDChildMatchRule that = (FDChildMatchRule) o;

        if (matchWhenNotTrue != that.matchWhenNotTrue) return false;
        if (Double.compare(that.threshold, threshold) != 0) return false;
        if (Double.compare(that.weight, weight) != 0) return false;
        if (algorithms != null ? !algorithms.equals(that.algorithms) : that.algorithms != null) return false;
        if (candidateField != null ? !candidateField.equals(that.candidateField) : that.candidateField != null)
            return false;
        // A null list and an empty list count as equal in either direction. For example, [] vs
        // null is equal and null vs [] is equal, but ["Phone"] vs null is not.
        if (crossMatchField != null) {
            if (!crossMatchField.equals(that.crossMatchField)
                    && !(crossMatchField.isEmpty() && that.crossMatchField == null)) return false;
        } else if (that.crossMatchField != null && !that.crossMatchField.isEmpty()) return false;
        if (matchingMethod != that.matchingMethod) return false;
        if (missingDataMethod != that.missingDataMethod) return false;
        if (scoringMethod != that.scoringMethod) return false;
        if (suspectField != null ? !suspectField.equals(that.suspectField) : that.suspectField != null) return false;

        return true;
    }

    public void setCrossMatchField(List<String> crossMatchField) {
        this.crossMatchField = crossMatchField;
    }

    public List<String> getCrossMatchField() {
        return crossMatchField;
    }
}
