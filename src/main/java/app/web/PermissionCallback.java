package app.web;

import android.os.Bundle;

/** Told the outcome of a permission request. */
public interface PermissionCallback {
    void onResult(String[] permissions, Bundle extras);
}
