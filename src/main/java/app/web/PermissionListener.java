package app.web;

/** Asks the user for permissions on behalf of an action. */
public interface PermissionListener {
    void requestPermissions(String title, String action, String[] permissions);
}
