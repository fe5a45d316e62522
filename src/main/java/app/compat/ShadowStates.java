package app.compat;

public abstract class ShadowStates {
    /**
     * Null-scanner states always return their flag; the others scan the text first.
     */
    public static final CompatPaddingState PADDING_OFF_NULL = new CompatPaddingState(null, false);
    public static final CompatPaddingState PADDING_ON_NULL = new CompatPaddingState(null, true);
    public static final CompatPaddingState PADDING_OFF = new CompatPaddingState(CompatDrawableHelper.INSTANCE_A, false);
    public static final CompatPaddingState PADDING_ON = new CompatPaddingState(CompatDrawableHelper.INSTANCE_A, true);
}
