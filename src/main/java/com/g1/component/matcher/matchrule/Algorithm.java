/*
 * Bean for one algorithm entry of a rule, filled one field at a time through its setters, as a
 * JSON reader such as Jackson does.
 */
package com.g1.component.matcher.matchrule;

import java.util.Map;
import java.util.Objects;

/**
 * One algorithm of a child rule: its camel-case name (see AlgorithmConstants), its weight and its
 * options, which may be absent.
 */
public class Algorithm {

    private String name;
    /**
     * Stays 0 when the JSON leaves weight out.
     */
    private double weight = 0;
    private Map<String, String> options;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Algorithm)) return false;
        Algorithm that = (Algorithm) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // Objects.equals lets two null names or two null options compare equal.
        return Double.compare(that.weight, weight) == 0 && Objects.equals(name, that.name)
                && Objects.equals(options, that.options);
    }
}
