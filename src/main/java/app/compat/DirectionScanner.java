package app.compat;

/**
 * Callers pass a count no larger than the text length; ValueHolder checks this before scanning.
 */
public interface DirectionScanner {
    // Returns 0 for right-to-left, 1 for left-to-right, 2 if undetermined.
    int scanDirection(CharSequence text, int count);
}
