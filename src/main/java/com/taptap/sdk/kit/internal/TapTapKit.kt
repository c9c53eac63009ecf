package com.taptap.sdk.kit.internal

import android.annotation.SuppressLint
import android.content.Context

object TapTapKit {
    /**
     * The application context, set when the SDK's first screen is attached.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
}
