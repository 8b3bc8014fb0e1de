/*
 * Adds nothing to the solver's DimensionDependency; its constructor passes the owning WidgetRun
 * straight through.
 */
package app.core.common.shared.support.internal;

import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

public final class RunAnalyzer extends androidx.constraintlayout.solver.widgets.analyzer.DimensionDependency {

    public RunAnalyzer(WidgetRun run) {
        super(run);
    }

}
