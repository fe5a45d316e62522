package jsonstream;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Gson's streaming reader with its leniency as a field, applied before each token is looked at.
 * peekToken numbers tokens as JsonToken ordinals plus one (10 is the end of the document).
 */
public class JsonTokenReader extends JsonReader {
    public boolean lenient;

    public JsonTokenReader(Reader in) {
        super(in);
    }

    @Override
    public JsonToken peek() throws IOException {
        setLenient(lenient);
        return super.peek();
    }

    public int peekToken() throws IOException {
        return peek().ordinal() + 1;
    }
}
