/*
 * Constraint widget that keeps a list of child widgets and passes solver-variable resets on to
 * each of them. A reset empties the list, and solveGroups walks any nested WidgetGroup children.
 */
package welvano;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

import androidx.constraintlayout.solver.Cache;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void reset() {
        // Children are dropped before the base widget resets.
        children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(Cache cache) {
        // The base widget resets first, then each child with the same cache.
        super.resetSolverVariables(cache);
        int n = children.size();
        for (int i = 0; i < n; i++) {
            ConstraintWidget widget = children.get(i);
            widget.resetSolverVariables(cache);
        }
    }


    /**
     * Recurses only into children that are themselves WidgetGroup instances, and skips all other
     * children.
     */
    public void solveGroups() {
        if (children == null) {
            return;
        }
        int n = children.size();
        for (int i = 0; i < n; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetGroup) {
                ((WidgetGroup) widget).solveGroups();
            }
        }
    }
}
