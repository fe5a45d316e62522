package loader;

/** A loader made by a LoaderFactory. */
public interface Loader {
}
