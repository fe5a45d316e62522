/*
 * Runs one of two actions fixed at construction. Kind 0 passes text to a Downloader. Any other
 * kind passes text to a TextReceiver, but only for messages whose what is 1.
 */
package app.web;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler implements Handler.Callback {
    public final int kind;
    public final Object target;
    public final String text;
    public MessageHandler(Object obj, int i, String str) {
        this.kind = i;
        this.target = obj;
        this.text = str;
    }
    @Override
    public final boolean handleMessage(Message msg) {
        int i = this.kind;
        String text = this.text;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Downloader) obj).runDownload(text);
                break;
            default:
                if (msg.what == 1) {
                    TextReceiver receiver = (TextReceiver) obj;
                    receiver.receive(text);
                }
                break;
        }
        // Returning true marks every message as handled, including ignored ones.
        return true;
    }
}
