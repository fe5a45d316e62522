/*
 * Turns a cached resource into another one under the given options.
 */
package transcode;

import resource.CachedResource;

public interface ResourceConverter {
    CachedResource resolve(CachedResource resource, ConvertOptions options);
}
