package loader;

/** What a DelegatingLoader hands its work to. */
public interface LoaderDelegate {
}
