package com.g1.component.matcher.matchrule;

import com.fasterxml.jackson.databind.util.StdConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads a comma-separated JSON string as a list, each entry kept as written.
 */
public class StringListAdapter extends StdConverter<String, List<String>> {

    @Override
    public List<String> convert(String value) {
        return new ArrayList<String>(Arrays.asList(value.split(",", -1)));
    }
}
