package app.compat;

/**
 * Direction check that falls back to a fixed flag.
 */
public final class CompatPaddingState extends ValueHolder {

    public final boolean useCompatPadding;

    public CompatPaddingState(CompatDrawableHelper scanner, boolean shadowsEnabled) {
        // The scanner becomes the holder's values; a null scanner makes checkDirection always
        // return the flag.
        super(scanner, 0);
        this.useCompatPadding = shadowsEnabled;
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
        return useCompatPadding;
    }
}
