/*
 * Tests the leaderboard web dialog by sending its JavaScript bridge the notice messages the page
 * would send. Each test shows the dialog over a FragmentActivity and idles the looper so the
 * WebView exists, then takes the registered JavascriptInterfaceDelegate. notice wraps a handler
 * name and data into a request and decodes the JSON reply, returning null when there is none.
 */
package com.taptap.sdk.leaderboard

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultWebViewContext
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.delegate.JavascriptInterfaceDelegate
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.leaderboard.androidx.dialog.LeaderboardWebDialogFragment.Companion as Dialog
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LeaderboardWebDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The options carry the client id and client token that commonParams later returns, and
     * "atoken" is the user access token.
     */
    private val dialog = Dialog.show(activity, TapTapSdkOptions("cid", "ctoken", 1), "atoken", "file:///leaderboard/index.html")
    private val delegate: JavascriptInterfaceDelegate

    init {
        // Showing is a fragment transaction, so the view and its bridge exist only after the
        // looper runs.
        idle()
        delegate = shadowOf(dialog.requireView() as WebView).getJavascriptInterface(Dialog.BRIDGE_NAME) as JavascriptInterfaceDelegate
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun notice(handler: String, data: String = "{}"): JsonObject? =
        delegate.notice("{\"handlerName\":\"$handler\",\"data\":$data}")?.let { Json.decodeFromString<JsonObject>(it) }

    /**
     * Reads a field as its primitive text and throws if the key is absent.
     */
    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    @Test
    fun envAndCommonParamsAnswerThePage() {
        val env = notice(Dialog.ENV)!!
        assertEquals(Build.MANUFACTURER, env.text("brand"))
        assertEquals(Build.MODEL, env.text("model"))
        assertEquals(Build.VERSION.SDK_INT.toString(), env.text("sdkInt"))
        assertEquals(Locale.getDefault().displayName, env.text("locale"))
        assertEquals("light", env.text("theme"))
        assertEquals("1", env.text("screenOrientation"))
        val common = notice(Dialog.COMMON_PARAMS)!!
        assertEquals(listOf("cid", "ctoken", "atoken"), listOf("clientId", "clientClientToken", "userAccessToken").map { common.text(it) })
        // Only the presence of userId is checked, not its value.
        assertTrue(common.containsKey("userId"))
        // An unknown handler and text that is not JSON both give no reply.
        assertNull(notice("noSuchHandler"))
        assertNull(delegate.notice("{not json"))
    }

    @Test
    fun closeDismissesAndProfileOpensForTheOpenId() {
        notice(Dialog.OPEN_USER_PROFILE, "{\"open_id\":\"u1\"}")
        // Without open_id, a profile dialog still opens, with an empty id.
        notice(Dialog.OPEN_USER_PROFILE)
        idle()
        val profiles = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>()
        // Profile dialogs are found as CommonDialogFragment instances, in the order they were
        // opened.
        assertEquals(listOf("u1", ""), profiles.map { it.requireArguments().getString(Dialog.ARG_OPEN_ID) })
        notice(Dialog.CLOSE)
        idle()
        // Close removes the dialog fragment from the activity.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun shareSavesTheImageAndOpensTheChooserOrTellsOfFailure() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
        // The image is sent as a data URI, with png as its extension.
        notice(Dialog.SHARE_IMAGE, "{\"base64Image\":\"data:image/png;base64,$base64\",\"fileExtension\":\"png\"}")
        idle()
        val saved = File(activity.filesDir, "shared_images").listFiles()!!
        assertTrue(saved.single().name.endsWith(".png"))
        // Bytes 1 to 3 of a PNG file read "PNG", which shows the decoded image bytes were saved.
        assertEquals("PNG", String(saved.single().readBytes(), 1, 3))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // Two failing payloads follow: one with no fileExtension, and one whose extension is the
        // path "../x".
        for (data in listOf("{\"base64Image\":\"bm90IGFuIGltYWdl\"}", "{\"base64Image\":\"$base64\",\"fileExtension\":\"../x\"}")) {
            ShadowToast.reset()
            // These requests go through DefaultJSBridgeManager directly, where the result it
            // returns can be checked.
            val request = JS2NativeRequest(Dialog.SHARE_IMAGE, data, DefaultWebViewContext(dialog.requireView() as WebView))
            // The bridge call itself still reports success, and the failure reaches the user only
            // as a toast.
            assertTrue(runBlocking { DefaultJSBridgeManager.getInstance().execute(request) }.success)
            idle()
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
        }
        // Neither failure opens a chooser or saves another file.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(1, File(activity.filesDir, "shared_images").listFiles()!!.size)
    }

    @Test
    fun showAndHideAreReported() {
        // The show from the constructor and this hide give exactly one show log and one hide log,
        // in that order.
        dialog.hide()
        val actions = ShadowLog.getLogsForTag("TapOpenlog").map { it.msg.substringAfter("action=").substringBefore(" ") }
        assertEquals(listOf("dialog_show", "dialog_hide"), actions)
    }
}
