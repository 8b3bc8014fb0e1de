/*
 * One test case holding its name, a range kept as a raw string, its type and a TestData payload,
 * with getters only.
 */
package com.sydevan.me.data.model.ab_test;

public class TestCases {
    private String name;
    private String range;
    private TestData testData;
    private String testType;

    public String getName() {
        return name;
    }

    public String getRange() {
        return range;
    }

    public TestData getTestData() {
        return testData;
    }

    public String getTestType() {
        return testType;
    }
}
