package loader;

/** The loader used when nothing more specific is registered; it has no state. */
public final class DefaultLoader implements Loader {
    public static final DefaultLoader INSTANCE = new DefaultLoader();

    private DefaultLoader() {
    }
}
