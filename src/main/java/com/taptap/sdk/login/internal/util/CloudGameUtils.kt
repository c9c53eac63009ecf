package com.taptap.sdk.login.internal.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

internal object CloudGameUtils {
    // The daemon service can only be bound when running inside the cloud gaming environment.
    fun isCloudGame(activity: Activity): Boolean {
        val intent = Intent("com.cloud.taptap.gaming.daemon")
        intent.setPackage("com.cloud.taptap.gaming")
        // The callbacks do nothing because only bindService's return value matters.
        val connection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) = Unit
            override fun onServiceDisconnected(componentName: ComponentName) = Unit
        }
        val bound = activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // The connection stays registered even when binding fails, so it is always unbound.
        activity.unbindService(connection)
        return bound
    }
}
