package com.velvefen.passbase_sdk.util.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks the attached activity for one runtime permission at a time; the activity hands the answer
 * on through onRequestPermissionsResult.
 */
internal class PermissionManager private constructor() : PermissionHandler {

    private var activity: Activity? = null
    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null

    override fun attach(activity: Activity) {
        this.activity = activity
    }

    override fun release() {
        activity = null
        onGranted = null
        onDenied = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for other request codes are ignored here.
        if (requestCode != REQUEST_CODE) return
        // An empty grantResults counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        val callback = if (granted) onGranted else onDenied
        // Cleared before invoking, so a callback that requests again keeps its new callbacks.
        onGranted = null
        onDenied = null
        callback?.invoke()
    }

    override fun requestPermission(permission: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        // With no attached activity, the denial callback runs immediately.
        val current = activity ?: return onDenied()
        if (ContextCompat.checkSelfPermission(current, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        // Only one request is pending at a time. A second request before the result replaces these
        // callbacks.
        this.onGranted = onGranted
        this.onDenied = onDenied
        ActivityCompat.requestPermissions(current, arrayOf(permission), REQUEST_CODE)
    }

    companion object Factory {
        private const val REQUEST_CODE = 4201

        fun create(): PermissionManager = PermissionManager()
    }
}
