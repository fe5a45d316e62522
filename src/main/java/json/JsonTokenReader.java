/*
 * Wraps Gson's JsonReader so that every read turns an IOException, malformed JSON included, into
 * JsonReadException with the original cause. It exposes only peeking, array steps and number
 * reads, as used for the color arrays that Parser.parseColor reads.
 */
package json;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON tokens through Gson's streaming reader. Token numbers are JsonToken ordinals plus
 * one: 1 begin array, 2 end array, 7 number, 10 end of document.
 */
public class JsonTokenReader {
    private final JsonReader reader;

    public JsonTokenReader(Reader in) {
        reader = new JsonReader(in);
    }

    public int peekToken() throws JsonReadException {
        try {
            // For [1, 2] this gives 1 at the start, 7 before each number, 2 after the last number
            // and 10 once the array is closed.
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void beginArray() throws JsonReadException {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void endArray() throws JsonReadException {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    /**
     * Also parses a quoted number. NaN and infinities throw, because this reader is never made
     * lenient.
     */
    public double nextDouble() throws JsonReadException {
        try {
            return reader.nextDouble();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }
}
