package loader;

/** Where loaders are registered; handed to each LoaderFactory. */
public interface LoaderRegistry {
}
