/*
 * Returns the JVM default locale, read fresh on each call.
 */
package com.taptap.sdk.kit.internal.utils

import java.util.Locale

object CommonUtils {
    fun getCurrentLocale(): Locale = Locale.getDefault()
}
