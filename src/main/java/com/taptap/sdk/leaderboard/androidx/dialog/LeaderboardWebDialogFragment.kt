/*
 * Shows the leaderboard web page in a dialog fragment. show packs the options, access token and
 * URL into arguments. onCreateView rebuilds the options from them, creates a JavaScript-enabled
 * WebView with the bridge object, registers five handlers on the shared DefaultJSBridgeManager,
 * then loads the URL. Handler callbacks reach the UI only through onMain, which posts them to the
 * main thread and drops them once the fragment is no longer added.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.taptap.sdk.components.androidx.dialog.AbstractDelegate
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.androidx.webview.jsbridge.delegate.JavascriptInterfaceDelegate
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.CloseWebViewHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.OpenUserProfileDialogHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.ShareImageHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.TapSdkCommonParamsHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.TapSdkEnvHandler
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import java.io.File

/**
 * The leaderboard page in a WebView. The page calls native code through window.TapSDKJSBridge
 * .notice(json) with the handler names in the companion.
 */
class LeaderboardWebDialogFragment : AbstractDialogFragment() {

    override val action: String?
        get() = "leaderboard_web"

    /**
     * Bound to the main looper, and every bridge callback is posted through it by onMain.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreateView, so code reading TapTapKit.context, such as getThemeText,
        // finds it set. Storing the application context keeps the static field from holding the
        // activity.
        TapTapKit.context = context.applicationContext
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // Arguments come from show. Missing client strings become empty, and a missing orientation
        // reads 0.
        val options = TapTapSdkOptions(
            args.getString(ARG_CLIENT_ID).orEmpty(),
            args.getString(ARG_CLIENT_TOKEN).orEmpty(),
            args.getInt(ARG_SCREEN_ORIENTATION)
        )
        val context = requireContext()
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        // The bridge object is added under BRIDGE_NAME before any page loads, because a page only
        // sees interfaces that are present when it loads.
        webView.addJavascriptInterface(JavascriptInterfaceDelegate(webView), BRIDGE_NAME)

        // The manager is one shared instance, so a handler registered with an action already
        // present replaces the old one, and the latest dialog's callbacks win.
        val manager = DefaultJSBridgeManager.getInstance()
        manager.register(CloseWebViewHandler(CLOSE, context) { onMain { dismissAllowingStateLoss() } })
        manager.register(OpenUserProfileDialogHandler(OPEN_USER_PROFILE, context) { openId -> onMain { showUserProfile(openId) } })
        // Takes two callbacks: one with the saved file path on success and one for failure. Both
        // are posted to the main thread.
        manager.register(ShareImageHandler(SHARE_IMAGE, context, { path -> onMain { shareImage(path) } }, { onMain { shareFailed() } }))
        manager.register(TapSdkCommonParamsHandler(COMMON_PARAMS, context, options, args.getString(ARG_ACCESS_TOKEN)))
        manager.register(TapSdkEnvHandler(ENV, context, options, true))

        // A missing url argument leaves the page blank.
        args.getString(ARG_URL)?.let { webView.loadUrl(it) }
        return webView
    }

    private fun onMain(block: () -> Unit) {
        // Posting to the main looper lets callers on any thread reach the UI. The isAdded check
        // skips blocks that run after the fragment is removed, when requireContext would throw.
        mainHandler.post { if (isAdded) block() }
    }

    private fun showUserProfile(openId: String) {
        // Opens a second dialog on the parent fragment manager, with the open id both as an extra
        // and as its text.
        CommonDialogFragment.Builder(parentFragmentManager)
            .setGravity(Gravity.CENTER)
            .putExtras(ARG_OPEN_ID, openId)
            .setDelegate(object : AbstractDelegate() {
                override fun onCreateView(dialog: android.app.Dialog): View =
                    TextView(dialog.context).apply { text = "open_id: $openId" }
            })
            .build()
            .show()
    }

    private fun shareImage(path: String) {
        val context = requireContext()
        // The authority is the package name plus FILE_PROVIDER_SUFFIX, so it must match a provider
        // the app declares. getUriForFile throws when no provider or configured path matches.
        val uri = FileProvider.getUriForFile(context, context.packageName + FILE_PROVIDER_SUFFIX, File(path))
        // The read-grant flag lets the chosen app open the content URI.
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, null))
    }

    private fun shareFailed() {
        // A short toast, shown when the share handler reports failure.
        Toast.makeText(requireContext(), "分享失败", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val BRIDGE_NAME = "TapSDKJSBridge"
        const val CLOSE = "closeWebView"
        const val OPEN_USER_PROFILE = "openUserProfile"
        const val SHARE_IMAGE = "shareImage"
        const val COMMON_PARAMS = "getCommonParams"
        const val ENV = "getSdkEnv"
        /**
         * This key is public because the profile dialog receives the open id under it in its
         * extras.
         */
        const val ARG_OPEN_ID = "open_id"
        const val TAG = "com_taptap_sdk_leaderboard_web_dialog"
        private const val FILE_PROVIDER_SUFFIX = ".tapsdk.fileprovider"
        private const val ARG_CLIENT_ID = "client_id"
        private const val ARG_CLIENT_TOKEN = "client_token"
        private const val ARG_SCREEN_ORIENTATION = "screen_orientation"
        private const val ARG_ACCESS_TOKEN = "access_token"
        private const val ARG_URL = "url"

        /**
         * Opens the leaderboard page at url on activity, for the game's options and the player's
         * access token (null when not logged in).
         */
        fun show(activity: FragmentActivity, options: TapTapSdkOptions, accessToken: String?, url: String): LeaderboardWebDialogFragment {
            // Arguments carry the data rather than fields, so a recreated fragment rebuilds the
            // same page from them.
            val dialog = LeaderboardWebDialogFragment()
            dialog.arguments = Bundle().apply {
                putString(ARG_CLIENT_ID, options.clientId)
                putString(ARG_CLIENT_TOKEN, options.clientToken)
                putInt(ARG_SCREEN_ORIENTATION, options.screenOrientation)
                // A null token is stored as null and passed on to TapSdkCommonParamsHandler
                // unchanged.
                putString(ARG_ACCESS_TOKEN, accessToken)
                putString(ARG_URL, url)
            }
            // show commits the transaction asynchronously, so onAttach and onCreateView run later
            // and the returned fragment is not yet attached.
            dialog.show(activity.supportFragmentManager, TAG)
            return dialog
        }
    }
}
