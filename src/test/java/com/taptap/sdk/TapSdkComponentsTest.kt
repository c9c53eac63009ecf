/*
 * Exercises several SDK pieces in one Robolectric FragmentActivity: cloud save tracking logs,
 * compliance callbacks, the payment callback wrapper, CommonDialogFragment, the image loading
 * extension, the view model helpers and cloud game detection. Each test reads its outcome from
 * Robolectric shadows of logs, toasts, dialogs, the looper and bound services, rather than from
 * return values.
 */
package com.taptap.sdk

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.taptap.sdk.cloudsave.internal.track.CloudSaveTracker
import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.internal.SubmitPaymentCallback
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.compliance.internal.VerifyFromServerCallback
import com.taptap.sdk.compliance.internal.VerifyWithTapTokenCallback
import com.taptap.sdk.components.androidx.dialog.AbstractDelegate
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.components.androidx.extension.activityViewModels
import com.taptap.sdk.components.androidx.extension.createViewModelLazy
import com.taptap.sdk.components.androidx.extension.loadImageWithGradientOverlay
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.internal.util.CloudGameUtils
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A bare view model, used to compare the instances the view model helpers hand out.
 */
class SharedModel : ViewModel()

@RunWith(RobolectricTestRunner::class)
class TapSdkComponentsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun cloudSaveTrackerReportsOneBusinessLogPerEvent() = runBlocking {
        // Each track call returns a job, and joining it waits until the log is written before the
        // logs are read.
        CloudSaveTracker.trackInit().join()
        CloudSaveTracker.trackStart("upload", "s1").join()
        CloudSaveTracker.trackSuccess("upload", "s1").join()
        CloudSaveTracker.trackFail("upload", "s1", errorMessage = "boom").join()
        // These are the func_name and session_id fields shared by the three upload events.
        val fields = "{\"func_name\":\"upload\",\"session_id\":\"s1\""
        // Log text up to the SDK version is dropped, leaving the action and its params. A failure
        // adds error_msg after the shared fields.
        assertEquals(
            listOf(
                "action=init params={args={\"func_name\":\"init\"}}",
                "action=start params={args=$fields}}",
                "action=success params={args=$fields}}",
                "action=fail params={args=$fields,\"error_msg\":\"boom\"}}"
            ),
            ShadowLog.getLogsForTag("TapOpenlog").map { it.msg.substringAfter("4.8.1 ") }
        )
    }

    @Test
    fun verifyCallbacksKeepTheStateOrTellThePlayer() {
        // Both verify callbacks are checked in the same way.
        for (callback in listOf(VerifyFromServerCallback(activity), VerifyWithTapTokenCallback(activity))) {
            val state = IdentityVerifyState(1)
            callback.onSuccess(state)
            // Success stores the very state object it was given.
            assertSame(state, TapComplianceInternal.verifyState)
            // Toasts are cleared so the assertion sees this failure's toast and not the one from
            // the previous callback.
            ShadowToast.reset()
            callback.onFail(TapTapException(500, "down"))
            assertEquals("实名认证失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun submitPaymentForwardsToTheWrappedCallbackIfAny() {
        val heard = mutableListOf<Any>()
        val inner = object : TapTapCallback<JsonElement> {
            override fun onSuccess(result: JsonElement) { heard += result }
            override fun onFail(exception: TapTapException) { heard += exception }
        }
        val error = TapTapException(1, "no")
        // A wrapper with an inner callback passes success and then failure through.
        SubmitPaymentCallback(inner).apply { onSuccess(JsonPrimitive(1)); onFail(error) }
        // With no inner callback the calls go nowhere, so heard keeps only the first wrapper's two
        // entries.
        SubmitPaymentCallback(null).apply { onSuccess(JsonPrimitive(2)); onFail(error) }
        assertEquals(listOf(JsonPrimitive(1), error), heard)
    }

    @Test
    fun commonDialogFragmentShowsTheDelegateWithItsSettings() {
        val fragment = CommonDialogFragment.Builder(activity.supportFragmentManager)
            .setWidth(300).setGravity(Gravity.BOTTOM).setCancelable(false)
            .putExtras("level", 5)
            .setDelegate(object : AbstractDelegate() {
                override fun onCreateView(dialog: android.app.Dialog): View = TextView(dialog.context).apply { text = "hi" }
            })
            .build()
        // Dismissing a fragment that was never shown raises nothing.
        fragment.dismiss()
        // A builder without a fragment manager shows nothing, as the next line checks.
        CommonDialogFragment.Builder(null).build().show()
        assertNull(ShadowDialog.getLatestDialog())
        // Extras end up in the fragment's arguments.
        assertEquals(5, fragment.requireArguments().getInt("level"))
        fragment.show()
        // Showing commits a fragment transaction, which runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.requireDialog()
        assertTrue(dialog.isShowing)
        // The delegate's view is the first child of the dialog's content.
        assertEquals("hi", (dialog.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text })
        // The width, gravity and cancelable settings reach the dialog and its window.
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
        assertEquals(300, dialog.window!!.attributes.width)
        assertFalse(shadowOf(dialog).isCancelable)
        fragment.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun imageIsLoadedWithAGradientOverTheTop() {
        val file = File(activity.filesDir, "cover.png")
        // A 4x4 PNG is written to app storage so the loader has a real file to decode.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = ImageView(activity)
        activity.setContentView(image)
        image.loadImageWithGradientOverlay(file.path, Color.BLACK)
        // The loader finishes asynchronously, so the test idles the looper and sleeps for up to
        // 100 rounds of 20 ms, about 2 s, until a foreground appears.
        repeat(100) {
            if (image.foreground == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertTrue(image.drawable != null)
        // The gradient is set as the view's foreground, and the image stays as its drawable.
        assertTrue(image.foreground is GradientDrawable)
    }

    @Test
    fun activityViewModelsAreSharedAndFragmentOnesAreNot() {
        val first = Fragment()
        val second = Fragment()
        // commitNow attaches both fragments right away, so they have a host activity before the
        // view models are looked up.
        activity.supportFragmentManager.beginTransaction().add(first, "a").add(second, "b").commitNow()
        val shared by first.activityViewModels<SharedModel>()
        val sameShared by second.activityViewModels<SharedModel>()
        // Both fragments get the same activity-scoped instance.
        assertSame(shared, sameShared)
        // A view model from a fragment's own store is a different instance from the activity's.
        assertNotSame(shared, first.createViewModelLazy(SharedModel::class, { first.viewModelStore }).value)
    }

    @Test
    fun cloudGameIsTheDaemonServiceBeingBindable() {
        val intent = Intent("com.cloud.taptap.gaming.daemon").setPackage("com.cloud.taptap.gaming")
        val app = shadowOf(activity.application)
        // Robolectric is told the daemon intent binds, so the check finds a bindable service.
        app.setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName("com.cloud.taptap.gaming", "Daemon"), null)
        assertTrue(CloudGameUtils.isCloudGame(activity))
        // Once the action is made unbindable, the same check answers false.
        app.declareActionUnbindable(intent.action)
        assertFalse(CloudGameUtils.isCloudGame(activity))
    }
}
