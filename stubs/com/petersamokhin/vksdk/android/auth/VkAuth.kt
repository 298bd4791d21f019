// Stand-in for petersamokhin vksdk-android auth (com.petersamokhin.vksdk.android:auth, not served
// here): no VK page opens. login() answers through the listener registered for its launcher with
// the code of a local test account, which the backend stand-in (stubs/server) signs in.
package com.petersamokhin.vksdk.android.auth

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.petersamokhin.vksdk.android.auth.model.VkAuthResult
import java.util.WeakHashMap

object VkAuth {
    const val TEST_CODE = "vk-test-code"

    data class AuthParams(val clientId: Int, val responseType: ResponseType, val scope: List<Scope>, val redirectUri: String, val state: String = "")
    enum class ResponseType { AccessToken, Code }
    enum class Scope { Offline, Email }
    enum class AuthMode { Auto, RequireWebView }

    private val listeners = WeakHashMap<ActivityResultLauncher<Intent>, (Result<VkAuthResult>) -> Unit>()

    /** Registers [activity] for the sign-in result, which comes to [listener]. */
    fun register(activity: ComponentActivity, listener: (Result<VkAuthResult>) -> Unit): ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            listener(runCatching { parseCustomTabsResult(it.data) })
        }.also { listeners[it] = listener }

    fun login(activity: ComponentActivity, launcher: ActivityResultLauncher<Intent>, authParams: AuthParams, mode: AuthMode = AuthMode.Auto) {
        // A launcher not made by register gets no answer, and activity and mode are ignored. The
        // launcher is never launched, whereas the VK SDK starts its sign-in page through it.
        val listener = listeners[launcher] ?: return
        Handler(Looper.getMainLooper()).post { listener(Result.success(VkAuthResult.Code(TEST_CODE, authParams.state))) }
    }

    /** Reads the code of a redirect back to the app; anything else is an error result. */
    fun parseCustomTabsResult(data: Intent?): VkAuthResult {
        val uri = data?.data
        val code = uri?.getQueryParameter("code") ?: return VkAuthResult.Error("no_code", "no VK sign-in result")
        return VkAuthResult.Code(code, uri.getQueryParameter("state"))
    }
}
