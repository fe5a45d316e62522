package app.compat;

/**
 * Direction check that falls back to a fixed flag.
 */
public final class DirectionHeuristic extends ValueHolder {

    public final boolean defaultIsRtl;

    public DirectionHeuristic(CompatDrawableHelper scanner, boolean defaultIsRtl) {
        // The scanner becomes the holder's values; a null scanner makes checkDirection always
        // return the flag.
        super(scanner, 0);
        this.defaultIsRtl = defaultIsRtl;
    }

    /**
     * A direction holder keeps no pool, so there is nothing to create.
     */
    @Override
    public final pool.PooledItem create() {
        return null;
    }

    @Override
    public final boolean defaultResult() {
        return defaultIsRtl;
    }
}
