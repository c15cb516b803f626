package permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Checks and requests runtime permissions.
 */
class PermissionsManager {

    /**
     * Any state other than PERMISSION_GRANTED gives false.
     */
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for [permissions]; the answer arrives in the fragment's onRequestPermissionsResult with [requestCode]. */
    fun requestPermissions(requestCode: Int, fragment: Fragment, permissions: Array<String>) {
        // The result goes to this fragment's onRequestPermissionsResult, not to its activity's.
        fragment.requestPermissions(permissions, requestCode)
    }

    /**
     * Push notifications: [onGranted] when they are allowed, otherwise [onShowRationale] with the
     * permission, so the caller can explain and then ask (API 33+) or open the settings.
     */
    fun requestNotificationPermission(
        activity: Activity,
        onShowRationale: (String) -> Unit,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        val permission = "android.permission.POST_NOTIFICATIONS"
        // onGranted needs both conditions. Below API 33 the caller always gets onShowRationale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isGranted(activity, permission)) {
            onGranted()
        } else {
            onShowRationale(permission)
        }
    }

    /**
     * Push notifications asked from [fragment]: [onGranted] when they are allowed, otherwise
     * [onShowRationale] with the permission when the system advises explaining it first, else
     * [onDenied] with the permission, so the caller can explain and open the settings.
     */
    fun requestPostNotificationsFromFragment(
        fragment: Fragment,
        onShowRationale: (String) -> Unit,
        onGranted: () -> Unit,
        onDenied: (String) -> Unit
    ) {
        val permission = "android.permission.POST_NOTIFICATIONS"
        when {
            // Below API 33 this branch is never taken, so the outcome depends only on the
            // rationale check.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                isGranted(fragment.requireContext(), permission) -> onGranted()
            // The rationale check is false both before the first ask and after the user chose not
            // to be asked again. Both cases reach onDenied.
            fragment.shouldShowRequestPermissionRationale(permission) -> onShowRationale(permission)
            else -> onDenied(permission)
        }
    }

    /**
     * A single shared array: callers must not change its entries.
     */
    companion object {
        /** What opening a document needs: writing the downloaded file. */
        val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
