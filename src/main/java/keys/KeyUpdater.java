/*
 * Adds a key's bytes and a value to the given MessageDigest.
 */
package keys;

import java.security.MessageDigest;

public interface KeyUpdater {
    void updateDigest(byte[] key, Object value, MessageDigest digest);
}
