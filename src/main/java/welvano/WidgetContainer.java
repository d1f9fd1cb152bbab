/*
 * ConstraintLayout helper widget that collects child widgets in a growable array. During grouping
 * it adds them all to a WidgetGroup and then searches out their dependents.
 */
package welvano;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.Helper;
import androidx.constraintlayout.solver.widgets.analyzer.Grouping;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;
import java.util.Arrays;

public class WidgetContainer extends ConstraintWidget implements Helper {
    /**
     * Only the first childCount slots hold widgets; capacity starts at 4 and doubles whenever it
     * is full.
     */
    public ConstraintWidget[] childWidgets = new ConstraintWidget[4];
    public int childCount = 0;


    @Override
    public void updateConstraints(ConstraintWidgetContainer system) {

    }

    @Override
    public void add(ConstraintWidget widget) {
        // Null and the widget itself are ignored, but duplicates are not checked.
        if (widget == this || widget == null) {
            return;
        }
        if (childCount + 1 > childWidgets.length) {
            // For example, the fifth add copies the four-slot array into an eight-slot one.
            childWidgets = Arrays.copyOf(childWidgets, childWidgets.length * 2);
        }
        childWidgets[childCount++] = widget;
    }

    @Override
    public void removeAllIds() {
        childCount = 0;
        // Nulls every slot so removed widgets are no longer referenced, and keeps the grown
        // capacity.
        Arrays.fill(childWidgets, null);
    }

    public void addDependents(ArrayList<WidgetGroup> dependencyLists,
                              int orientation,
                              WidgetGroup group) {
        // Every child joins the group before any dependents are searched.
        for (int i = 0; i < childCount; i++) {
            group.add(childWidgets[i]);
        }
        for (int i = 0; i < childCount; i++) {
            Grouping.findDependents(childWidgets[i], orientation, dependencyLists, group);
        }
    }
}
