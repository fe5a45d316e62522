/*
 * Four shared heuristics. LTR and RTL have no scanner and answer with their boolean. The
 * FIRSTSTRONG pair scan with INSTANCE_A and use the boolean only when the text holds no strong
 * character.
 */
package app.compat;

public abstract class TextDirections {
    public static final DirectionHeuristic LTR = new DirectionHeuristic(null, false);
    public static final DirectionHeuristic RTL = new DirectionHeuristic(null, true);
    public static final DirectionHeuristic FIRSTSTRONG_LTR = new DirectionHeuristic(CompatDrawableHelper.INSTANCE_A, false);
    public static final DirectionHeuristic FIRSTSTRONG_RTL = new DirectionHeuristic(CompatDrawableHelper.INSTANCE_A, true);
}
