/*
 * Holds the settings of an inner match rule that groups child rules under a name. Children may be
 * leaf rules or further parents. The fields say how the children's results combine: matching
 * method, scoring method, missing-data handling, threshold and weight. The constructor tags each
 * instance as Parent. The converter turns it into a Type whose two matching fields are both the
 * name.
 */
package com.g1.component.matcher.matchrule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class FDParentMatchRule extends FDMatchRule {
    
    /**
     * A parent allows three matching methods, while a child has only BasedOnThreshold. The
     * converter also uses AnyTrue here for its cross-match split nodes.
     */
    public enum MatchingMethod {AllTrue, AnyTrue, BasedOnThreshold}
    public enum ScoringMethod {
        Minimum, Maximum, Average, WeightedAverage, VectorSummation
    }
    public enum MissingDataMethod {IgnoreBlanks, CountAs100, CountAs0, CompareBlanks}
    
    /**
     * The list starts empty so addChild works without a setter call. setChildren stores the given
     * list itself, so later changes to that list show up here.
     */
    protected List<FDMatchRule> children = new ArrayList<FDMatchRule>();
    
    /**
     * The defaults are AllTrue matching and Average scoring. A child rule instead defaults to
     * BasedOnThreshold and Maximum.
     */
    protected MatchingMethod matchingMethod = MatchingMethod.AllTrue;
    protected ScoringMethod scoringMethod = ScoringMethod.Average;
    protected MissingDataMethod missingDataMethod = MissingDataMethod.IgnoreBlanks;
    
    protected String name;
    protected boolean matchWhenNotTrue = false;
    protected double threshold = 100;
    protected double weight = 0;
    
    public FDParentMatchRule() {
        setType(MatchRuleType.Parent);
    }

    public List<FDMatchRule> getChildren() {
        return children;
    }

    public void setChildren(List<FDMatchRule> children) {
        this.children = children;
    }
    
    public void addChild(FDMatchRule child) {
        children.add(child);
    }

    public MatchingMethod getMatchingMethod() {
        return matchingMethod;
    }

    public void setMatchingMethod(MatchingMethod matchingMethod) {
        this.matchingMethod = matchingMethod;
    }

    public MissingDataMethod getMissingDataMethod() {
        return missingDataMethod;
    }

    public void setMissingDataMethod(MissingDataMethod missingDataMethod) {
        this.missingDataMethod = missingDataMethod;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public ScoringMethod getScoringMethod() {
        return scoringMethod;
    }

    public void setScoringMethod(ScoringMethod scoringMethod) {
        this.scoringMethod = scoringMethod;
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

    public boolean isMatchWhenNotTrue() {
        return matchWhenNotTrue;
    }

    @XmlElement(defaultValue="false")
    public void setMatchWhenNotTrue(boolean matchWhenNotTrue) {
        this.matchWhenNotTrue = matchWhenNotTrue;
    }

    /**
     * Children are compared with List.equals, which calls each child's equals in order. Two trees
     * are therefore equal only when they have the same shape, the same order and equal nodes, with
     * IDs ignored throughout.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FDParentMatchRule)) return false;
        if (!super.equals(o)) return false;

        FDParentMatchRule that = (FDParentMatchRule) o;

        if (matchWhenNotTrue != that.matchWhenNotTrue) return false;
        if (Double.compare(that.threshold, threshold) != 0) return false;
        if (Double.compare(that.weight, weight) != 0) return false;
        if (children != null ? !children.equals(that.children) : that.children != null) return false;
        if (matchingMethod != that.matchingMethod) return false;
        if (missingDataMethod != that.missingDataMethod) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (scoringMethod != that.scoringMethod) return false;

        return true;
    }
}
