/*
 * Serves two unrelated roles, depending on which interface a caller uses. As a permission
 * callback, owner is treated as a Downloader and type as the String to download. As a Gson
 * ObjectConstructor, type is treated as a Class and allocated without running a constructor.
 */
package app.web;

import android.os.Bundle;
import android.os.Handler;

import java.io.Serializable;

public final class InstanceCreator implements PermissionCallback, com.google.gson.internal.ObjectConstructor {
    public final Object owner;
    public final Serializable type;

    public InstanceCreator(Object obj, Serializable serializable) {
        this.owner = obj;
        this.type = serializable;
    }

    @Override
    public final void onResult(String[] permissions, Bundle extras) {
        Downloader fragment = (Downloader) this.owner;
        // Missing permissions are checked again after the result arrives; the download starts only
        // when that list is empty.
        if (fragment.getMissingPermissions().isEmpty()) {
            fragment.startDownload((java.lang.String) this.type);
            return;
        }

        // When the listener reference yields null, no new request is made and the download is
        // simply not started.
        if (fragment.listenerRef.get() != null) {
            PermissionListener logger = (PermissionListener) fragment.listenerRef.get();
            logger.requestPermissions("Storage", "Download", (String[]) fragment.getMissingPermissions().toArray(new String[0]));

        }
        Handler handler = Downloader.handler;
        String tag = WebLog.TAG;
    }

    @Override
    public final Object construct() {
        Serializable serializable = this.type;
        try {
            // UnsafeAllocator skips every constructor, so fields keep their default values; any
            // failure is rethrown as a RuntimeException naming the class.
            return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance((Class) serializable);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + ((Class) serializable) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
