/*
 * Enqueues a url with the system DownloadManager, saving it in the public Downloads folder.
 * getMissingPermissions reports which storage permissions are still ungranted. startDownload does
 * not download by itself: it posts message 0 to a new main-looper Handler whose callback is a
 * MessageHandler built with code 0 and the url. The permission listener is held through a
 * WeakReference, so the downloader does not keep it alive.
 */
package app.web;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Downloads a url with the system DownloadManager once the storage permissions are granted. */
public class Downloader {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final WeakReference<PermissionListener> listenerRef;
    private final Context context;

    public Downloader(Context context, PermissionListener listener) {
        this.context = context;
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Checks each entry of ViewDragCallback.STORAGE_PERMISSIONS in order and keeps the ungranted
     * ones, so an empty list means all are granted.
     */
    public List<String> getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : ViewDragCallback.STORAGE_PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Runs the download on the main thread through a MessageHandler. */
    public void startDownload(String url) {
        // sendEmptyMessage only queues the message, so the MessageHandler runs on a later
        // main-looper turn, never inside this call.
        new Handler(Looper.getMainLooper(), new MessageHandler(this, 0, url)).sendEmptyMessage(0);
    }

    public void runDownload(String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file name comes from the url alone, with no content disposition or mime type, so a
        // url ending in /files/a.apk is saved as a.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
        manager.enqueue(request);
    }
}
