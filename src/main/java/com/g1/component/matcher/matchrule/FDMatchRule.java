/*
 * This abstract base is shared by the two rule kinds and carries a numeric ID and a Parent/Child
 * tag. Jackson reads the "type" JSON property to pick FDParentMatchRule or FDChildMatchRule. The
 * tag field itself is skipped in JSON and is set by each subclass constructor.
 */
package com.g1.component.matcher.matchrule;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSubTypes({
          @JsonSubTypes.Type(value = FDParentMatchRule.class, name = "Parent"),
          @JsonSubTypes.Type(value = FDChildMatchRule.class, name = "Child")
        })
public abstract class FDMatchRule {
    
    public enum MatchRuleType { Parent, Child }
    
    @JsonIgnore
    int ID;
    @JsonIgnore
    private MatchRuleType type;
    
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public MatchRuleType getType() {
        return type;
    }
    
    // The setter is protected, so the tag is fixed by the subclass constructor.
    protected void setType(MatchRuleType type) {
        this.type = type;
    }

    // Only the tag is compared, not the ID. Subclasses call this first, then compare their own
    // fields.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FDMatchRule)) return false;
        FDMatchRule matchRule = (FDMatchRule) o;
        return type == matchRule.type;
    }
}
