package json;

import java.io.IOException;

/** A JSON document could not be read. */
public class JsonReadException extends IOException {
    public JsonReadException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
