package resource;

/** A resource held in a cache. */
public interface CachedResource {
}
