/*
 * An exception carrying an integer code beside its nullable message.
 */
package com.taptap.sdk.kit.internal.exception

class TapTapException(val code: Int, message: String?) : Exception(message)
