package app.core.common.shared.support.internal;

import androidx.constraintlayout.solver.widgets.analyzer.Dependency;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public final class ChainSolver {
    public WidgetRun run;
    public final ArrayList<WidgetRun> runs;

    public ChainSolver(WidgetRun widgetRunHorizontal) {
        ArrayList<WidgetRun> arrayList = new ArrayList<>();
        this.run = null;
        this.runs = arrayList;
        this.run = widgetRunHorizontal;
    }

    /**
     * Walks the nodes that depend on dependencyNode and adds each node's margin along the way. Returns
     * the smallest position reached, or dependencyValue if none is smaller.
     */
    public static long findMinPosition(DependencyNode dependencyNode, long dependencyValue) {
        WidgetRun widgetRun = dependencyNode.run;
        // Chain runs end the walk with the incoming value.
        if (widgetRun instanceof androidx.constraintlayout.solver.widgets.analyzer.ChainRun) {
            return dependencyValue;
        }
        ArrayList<Dependency> dependencies = dependencyNode.dependents;
        int size = dependencies.size();
        long position = dependencyValue;
        for (int i = 0; i < size; i++) {
            Dependency linkable = dependencies.get(i);
            if (linkable instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) linkable;
                // Nodes of the same run are skipped, so the walk never follows edges inside the
                // run.
                if (nextNode.run != widgetRun) {
                    position = Math.min(position, findMinPosition(nextNode, nextNode.margin + dependencyValue));
                }
            }
        }
        if (dependencyNode != widgetRun.end) {
            return position;
        }
        // At the run's end node the walk also crosses the run itself. With a value of 100 and a wrap
        // dimension of 30 it continues from start at 70, and 70 - start.margin also counts.
        long dimension = dependencyValue - widgetRun.getWrapDimension();
        DependencyNode startNode = widgetRun.start;
        return Math.min(Math.min(position, findMinPosition(startNode, dimension)), dimension - startNode.margin);
    }

    /**
     * Mirror of findMinPosition: takes the largest position and crosses the run from start to end by
     * adding getWrapDimension().
     */
    public static long findMaxPosition(DependencyNode dependencyNode, long dependencyValue) {
        WidgetRun widgetRun = dependencyNode.run;
        if (widgetRun instanceof androidx.constraintlayout.solver.widgets.analyzer.ChainRun) {
            return dependencyValue;
        }
        ArrayList<Dependency> dependencies = dependencyNode.dependents;
        int size = dependencies.size();
        long position = dependencyValue;
        for (int i = 0; i < size; i++) {
            Dependency linkable = dependencies.get(i);
            if (linkable instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) linkable;
                if (nextNode.run != widgetRun) {
                    position = Math.max(position, findMaxPosition(nextNode, nextNode.margin + dependencyValue));
                }
            }
        }
        if (dependencyNode != widgetRun.start) {
            return position;
        }
        long dimension = widgetRun.getWrapDimension() + dependencyValue;
        DependencyNode endNode = widgetRun.end;
        return Math.max(Math.max(position, findMaxPosition(endNode, dimension)), dimension - endNode.margin);
    }
}
