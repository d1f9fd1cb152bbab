package welvano;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.i_2;
import androidx.constraintlayout.solver.widgets.analyzer.o_2;
import androidx.constraintlayout.solver.widgets.d_2;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget implements WidgetHelper {
    /**
     * Only the first childCount slots are live; the array starts with room for four.
     */
    public ConstraintWidget[] childWidgets = new ConstraintWidget[4];
    public int childCount = 0;


    @Override
    public void update(d_2 system) {

    }

    /**
     * The first loop finishes for all children before the second starts; keep that order.
     */
    public void solveChildren(ArrayList<o_2> runGroup,
                              int dimension,
                              o_2 run) {
        for (int i = 0; i < childCount; i++) {
            run.a(childWidgets[i]);
        }
        for (int i = 0; i < childCount; i++) {
            i_2.a(childWidgets[i], dimension, runGroup, run);
        }
    }
}
