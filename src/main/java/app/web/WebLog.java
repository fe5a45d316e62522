/*
 * Holds one log tag constant, and the private constructor blocks instances.
 */
package app.web;

public final class WebLog {
    public static final String TAG = "AppWeb";

    private WebLog() {
    }
}
