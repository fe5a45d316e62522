package loader;

import android.util.LruCache;

/** Keeps at most maxSize loaders, dropping the least recently used. */
public final class LoaderCache extends LruCache<Object, Loader> {
    public LoaderCache(int maxSize) {
        super(maxSize);
    }
}
