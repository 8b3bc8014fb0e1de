package app.core.common.shared.support.internal;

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
     * Walks the nodes that depend on dependencyNode and adds each node's f along the way. Returns
     * the smallest position reached, or dependencyValue if none is smaller.
     */
    public static long findMinPosition(DependencyNode dependencyNode, long dependencyValue) {
        WidgetRun widgetRun = dependencyNode.d;
        // Runs of type b end the walk with the incoming value.
        if (widgetRun instanceof androidx.constraintlayout.solver.widgets.analyzer.b) {
            return dependencyValue;
        }
        ArrayList<Linkable> dependencies = dependencyNode.k;
        int size = dependencies.size();
        long position = dependencyValue;
        for (int i = 0; i < size; i++) {
            Linkable linkable = dependencies.get(i);
            if (linkable instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) linkable;
                // Nodes of the same run are skipped, so the walk never follows edges inside the
                // run.
                if (nextNode.d != widgetRun) {
                    position = Math.min(position, findMinPosition(nextNode, nextNode.f + dependencyValue));
                }
            }
        }
        if (dependencyNode != widgetRun.i) {
            return position;
        }
        // At the run's i node the walk also crosses the run itself. With a value of 100 and j() of
        // 30 it continues from h at 70, and 70 - h.f also counts.
        long dimension = dependencyValue - widgetRun.j();
        DependencyNode startNode = widgetRun.h;
        return Math.min(Math.min(position, findMinPosition(startNode, dimension)), dimension - startNode.f);
    }

    /**
     * Mirror of findMinPosition: takes the largest position and crosses the run from h to i by
     * adding j().
     */
    public static long findMaxPosition(DependencyNode dependencyNode, long dependencyValue) {
        WidgetRun widgetRun = dependencyNode.d;
        if (widgetRun instanceof androidx.constraintlayout.solver.widgets.analyzer.b) {
            return dependencyValue;
        }
        ArrayList<Linkable> dependencies = dependencyNode.k;
        int size = dependencies.size();
        long position = dependencyValue;
        for (int i = 0; i < size; i++) {
            Linkable linkable = dependencies.get(i);
            if (linkable instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) linkable;
                if (nextNode.d != widgetRun) {
                    position = Math.max(position, findMaxPosition(nextNode, nextNode.f + dependencyValue));
                }
            }
        }
        if (dependencyNode != widgetRun.h) {
            return position;
        }
        long dimension = widgetRun.j() + dependencyValue;
        DependencyNode endNode = widgetRun.i;
        return Math.max(Math.max(position, findMaxPosition(endNode, dimension)), dimension - endNode.f);
    }
}
