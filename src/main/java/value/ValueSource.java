/*
 * Supplies a raw list of values and whether it is empty.
 */
package value;

import java.util.List;

public interface ValueSource {
    List getValues();

    boolean isEmpty();
}
