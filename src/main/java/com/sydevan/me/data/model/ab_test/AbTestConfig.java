/*
 * Read-only A/B test configuration with a name, scale type and variant, a status int, and the list
 * of test cases, each a TestCases holding its own range and data.
 */
package com.sydevan.me.data.model.ab_test;

import java.util.List;

public class AbTestConfig {
    private List<TestCases> casesList;
    private String name;
    private String scaleType;
    private int scaleVariant;
    private int status;

    public List<TestCases> getCasesList() {
        return casesList;
    }

    public String getName() {
        return name;
    }

    public String getScaleType() {
        return scaleType;
    }

    public int getScaleVariant() {
        return scaleVariant;
    }

    public int getStatus() {
        return status;
    }
}
