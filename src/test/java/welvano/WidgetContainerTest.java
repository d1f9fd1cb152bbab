package welvano;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;

import org.junit.Test;

public class WidgetContainerTest {
    @Test
    public void solveChildrenPutsEveryChildInTheRunGroup() {
        WidgetContainer helper = new WidgetContainer();
        for (int i = 0; i < 5; i++) {
            helper.add(new ConstraintWidget());
        }
        helper.add(helper);
        assertEquals(5, helper.childCount);
        WidgetGroup run = new WidgetGroup(ConstraintWidget.HORIZONTAL);
        helper.solveChildren(new ArrayList<>(), ConstraintWidget.HORIZONTAL, run);
        assertEquals(5, run.size());
        helper.removeAllIds();
        assertEquals(0, helper.childCount);
    }
}

