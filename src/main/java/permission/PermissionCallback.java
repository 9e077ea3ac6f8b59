package permission;

/**
 * Told the outcome of PermissionActivity.checkPermissions: every permission granted, some denied
 * (the user can still be asked again), or denied with "don't ask again" (only the app's settings
 * screen can grant it now).
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    void onPermanentlyDenied();
}
