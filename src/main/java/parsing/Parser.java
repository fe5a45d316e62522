/*
 * Reads a color from JSON tokens with a float scale, failing with JsonReadException.
 */
package parsing;

import json.JsonReadException;
import json.JsonTokenReader;

public interface Parser {
    Object parseColor(JsonTokenReader reader, float scale) throws JsonReadException;
}
