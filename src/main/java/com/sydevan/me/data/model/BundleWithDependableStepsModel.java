/*
 * Holds one BundleOption together with two integer lists, previousSteps and newSteps; every setter
 * and getter stores or returns the same reference with no copying or checks.
 */
package com.sydevan.me.data.model;

import java.util.List;

import app.core.common.shared.support.internal.BundleOption;

public class BundleWithDependableStepsModel {

    /**
     * All three fields stay null until their setters run, since no constructor fills them.
     */
    private BundleOption bundleProductOptions;
    private List<Integer> previousSteps;
    private List<Integer> newSteps;

    public BundleOption getBundleProductOptions() {
        return bundleProductOptions;
    }

    public List<Integer> getNewSteps() {
        return newSteps;
    }

    public List<Integer> getPreviousSteps() {
        return previousSteps;
    }

    public void setBundleProductOptions(BundleOption bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
    }

    public void setNewSteps(List<Integer> newSteps) {
        this.newSteps = newSteps;
    }

    public void setPreviousSteps(List<Integer> previousSteps) {
        this.previousSteps = previousSteps;
    }
}
