/*
 * Builds a Loader from the LoaderRegistry it is handed.
 */
package loader;

public interface LoaderFactory {
    Loader createFor(LoaderRegistry registry);
}
