package com.taptap.sdk.kit.internal.utils.localize

import android.os.LocaleList
import java.util.Locale

object TapLocalizeUtil {
    /**
     * The first of the user's preferred languages.
     */
    fun getPreferredLanguage(): Locale = LocaleList.getDefault()[0] ?: Locale.getDefault()
}
