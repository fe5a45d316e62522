package loader;

/** A loader that hands its work to a delegate, for the given kind. */
public final class DelegatingLoader implements Loader {
    public final LoaderDelegate delegate;
    public final int kind;

    public DelegatingLoader(LoaderDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
