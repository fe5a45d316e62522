/*
 * Casts each received value to String and forwards it to the wrapped callback. It does nothing
 * when the delegate is null, and a non-string value fails the cast.
 */
package app.web;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {

    public final ValueCallback delegate;

    public StringValueCallback(ValueCallback valueCallback) {
        this.delegate = valueCallback;
    }


    @Override
    public final void onReceiveValue(Object obj) {
        String string = (String) obj;
        ValueCallback valueCallback = this.delegate;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(string);
        }
    }

}
