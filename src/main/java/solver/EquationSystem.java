package solver;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;

/** ConstraintLayout's linear system, with one variable per anchor. */
public class EquationSystem extends LinearSystem {
    public SolverVariable createVariable(Object anchor) {
        return createObjectVariable(anchor);
    }
}
