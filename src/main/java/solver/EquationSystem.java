/*
 * A LinearSystem that creates one solver variable per anchor on first request, so every later
 * request for that anchor gets the same variable. Keys compare by equals, which for Anchor is
 * identity.
 */
package solver;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;

import java.util.HashMap;
import java.util.Map;

/** ConstraintLayout's linear system, with one variable per anchor. */
public class EquationSystem extends LinearSystem {
    private final Map<Object, SolverVariable> variables = new HashMap<>();

    public SolverVariable createVariable(Object anchor) {
        return variables.computeIfAbsent(anchor, key -> createExtraVariable());
    }
}
