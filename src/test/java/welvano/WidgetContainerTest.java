/*
 * Checks WidgetContainer's child list: five widgets are counted, the container added as its own
 * child is not, addDependents puts all five into the group, and removeAllIds empties the list.
 */
package welvano;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;

import org.junit.Test;

public class WidgetContainerTest {
    @Test
    public void addDependentsPutsEveryChildInTheGroup() {
        WidgetContainer helper = new WidgetContainer();
        for (int i = 0; i < 5; i++) {
            helper.add(new ConstraintWidget());
        }
        helper.add(helper);
        assertEquals(5, helper.childCount);
        WidgetGroup group = new WidgetGroup(ConstraintWidget.HORIZONTAL);
        // The list passed in starts empty, and only the group is checked afterwards.
        helper.addDependents(new ArrayList<>(), ConstraintWidget.HORIZONTAL, group);
        assertEquals(5, group.size());
        helper.removeAllIds();
        assertEquals(0, helper.childCount);
    }
}

