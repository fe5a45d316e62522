package app.web;

/** Receives the text a MessageHandler passes on. */
public abstract class TextReceiver {
    public static boolean enabled = true;

    public abstract void receive(String text);
}
