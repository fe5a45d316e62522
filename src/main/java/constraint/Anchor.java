package constraint;

import androidx.constraintlayout.solver.SolverVariable;

/** One side of a widget: its margin and the solver variable for its position. */
public class Anchor {
    public int margin;
    public SolverVariable variable;
}
