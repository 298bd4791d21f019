/*
 * Builds the root screen. It reads settings, user and authorization state from RootComponent,
 * wraps everything in composition locals and the app theme, renders the navigation child stack,
 * and then layers modal sheets over it. Sheet state comes from the component's flows, and user
 * actions go back only as RootEvent values through component.onEvent; only the header and sale
 * banner visibility are kept locally. Sign-in spans several sheets: SignSheet collects a phone,
 * CaptchaSheet turns it into a code request, and VK sign-in runs through startVkAuth, which is
 * handed to the component inside RootEvent.SubmitClass. Notification permission, post-auth header,
 * demo lesson, redirect and sale sheets sit alongside, followed by the toast and confetti hosts.
 */
package ru.bradenix.trainer.featureroot

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.petersamokhin.vksdk.android.auth.VkAuth
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.AuthCodeData
import com.vk.id.auth.Prompt
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.TrialWay
import ru.bradenix.trainer.coredomain.VkCode
import ru.bradenix.trainer.coreui.observeAsState
import ru.bradenix.trainer.coreui.composables.FullscreenSaleBanner
import ru.bradenix.trainer.coreui.composables.HeaderSheet
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.ToastHost
import ru.bradenix.trainer.coreui.composables.confetti.ConfettiHost
import ru.bradenix.trainer.coreui.composables.confetti.LocalConfettiHostState
import ru.bradenix.trainer.coreui.composables.rememberToastHostState
import ru.bradenix.trainer.coreui.composables.LocalToastHostState
import ru.bradenix.trainer.coreui.composables.CustomTheme
import ru.bradenix.trainer.coreui.helper.ABTestParams
import ru.bradenix.trainer.coreui.helper.LocalABTestParams
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.coreui.permission.PermissionUtils
import ru.bradenix.trainer.featureroot.components.CaptchaSheet
import ru.bradenix.trainer.featureroot.components.DemoLessonSheet
import ru.bradenix.trainer.featureroot.components.NotificationsRequestContent
import ru.bradenix.trainer.featureroot.components.RedirectSheet
import ru.bradenix.trainer.featureroot.components.SignSheet
import ru.bradenix.trainer.featureroot.components.SignState
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState

@Composable
fun RootContent(
    component: RootComponent,
    modifier: Modifier,
    vkLauncher: ActivityResultLauncher<Intent>,
    abTestParams: ABTestParams,
) {
    // The current context must be a ComponentActivity, or the cast throws. The activity is needed
    // later for the VK web view login and for the notification permission calls.
    val context = LocalContext.current as ComponentActivity
    val metrics = component.metrics
    val user by component.user.subscribeAsState().value
    val coroutineScope = rememberCoroutineScope()
    val toastHostState = rememberToastHostState()
    val settingsState by component.settingsState.collectAsState()
    // A nightMode of 0 forces dark and 1 forces light. Any other value, for instance 2, follows
    // the system setting. The result drives both CustomTheme and the theme of the VK ID screen.
    val isDarkTheme = when(settingsState.nightMode) {
        0 -> true
        1 -> false
        else -> isSystemInDarkTheme()
    }
    val confettiHostState by component.confettiHostState.collectAsState()

    // Everything composed inside, including the sheets below the child stack, can read these
    // values through their Local accessors instead of receiving them as parameters.
    CompositionLocalProvider(
        LocalSettingsState provides settingsState,
        LocalMetrics provides metrics,
        LocalABTestParams provides abTestParams,
        LocalConfettiHostState provides confettiHostState,
        LocalToastHostState provides toastHostState,
    ) {
        CustomTheme(isDarkTheme) {
            // Input is blocked while a transition plays. The selector checks both the entering and
            // the leaving child against the five tab classes with isInstance. Going from EgeTok to
            // Stats fades, while going from EgeTok to any child outside the list, or back again,
            // slides horizontally with the default tween.
            Children(
                stack = component.childStack,
                modifier = modifier,
                animation = stackAnimation(
                    disableInputDuringAnimation = true,
                    selector = { child, otherChild, _ ->
                        val mainTabs = listOf(
                            RootComponent.Child.EgeTok::class,
                            RootComponent.Child.Minigames::class,
                            RootComponent.Child.Landing::class,
                            RootComponent.Child.Stats::class,
                            RootComponent.Child.Subjects::class,
                        )
                        // Switching between two main tabs fades, any other transition slides
                        if (mainTabs.any { it.isInstance(child.instance) } && mainTabs.any { it.isInstance(otherChild.instance) })
                            fade(tween())
                        else
                            slide(tween(), Orientation.Horizontal)
                    }
                )
            ) {
                ComposableSingletons.RootContent.`lambda-1`(it)
            }

            val authType by component.authType.collectAsState().value
            val signState by component.signState.collectAsState()
            val codeState by component.codeState.collectAsState().value
            val captchaState by component.captchaState.collectAsState().value
            val authCodeCooldown = component.authCodeCooldown.collectAsState().value.value

            // Logs the VK choice, then opens VK ID authorization in a coroutine tied to this
            // composition. A successful token is packed into VkCode with the user id, phone and
            // email and sent as SendVkCodeOneTap with a no-op redirect. The auth code callback
            // does nothing.
            fun startVkAuth() {
                metrics.onEvent(MetricsEvent.ChooseAuthWay(MetricsEvent.Way.Vk))
                coroutineScope.launch {
                    val callback = object : VKIDAuthCallback {
                        override fun onAuth(accessToken: AccessToken) {
                            component.onEvent(
                                RootEvent.SendVkCodeOneTap(
                                    code = VkCode(
                                        accessToken.token,
                                        accessToken.userID,
                                        accessToken.userData.phone,
                                        accessToken.userData.email
                                    ),
                                    onRedirect = { }
                                )
                            )
                        }

                        override fun onAuthCode(data: AuthCodeData, isAuth: Boolean) { }

                        override fun onFail(fail: VKIDAuthFail) {
                            // Any failure except cancellation falls back to the web view login
                            if (fail !is VKIDAuthFail.Canceled) {
                                // The fallback receives the activity and vkLauncher, so its result
                                // arrives through the launcher passed into RootContent rather than
                                // through this callback. It asks for a code response with the
                                // offline and email scopes and requires a web view.
                                VkAuth.login(
                                    context,
                                    vkLauncher,
                                    VkAuth.AuthParams(
                                        7561889,
                                        VkAuth.ResponseType.Code,
                                        listOf(VkAuth.Scope.Offline, VkAuth.Scope.Email),
                                        "https://oauth.vk.com/blank.html"
                                    ),
                                    VkAuth.AuthMode.RequireWebView
                                )
                            }
                        }
                    }

                    VKID.instance.authorize(
                        callback = callback,
                        params = VKIDAuthParams {
                            prompt = Prompt.BLANK
                            // The theme follows isDarkTheme computed above, so the VK screen
                            // matches the app's chosen night mode.
                            theme = if (isDarkTheme) VKIDAuthParams.Theme.Dark else VKIDAuthParams.Theme.Light
                        }
                    )
                }
            }

            // The sheet shows only while signState is not Closed and authType is set, so the title
            // fallbacks apply only while it is hidden. A phone entered here is sent as
            // RequestCaptcha, not as a code request. The captcha sheet below sends the actual
            // RequestAuthCode, and CheckCode and SendName follow. Submitting a class hands
            // startVkAuth to the component as a function reference.
            SignSheet (
                visible = signState != SignState.Closed && authType != null,
                authTitle = authType?.let { stringResource(it.titleId) } ?: "",
                authSubtitle = authType?.let { stringResource(it.subtitleId) } ?: "",
                signState = signState,
                codeState = codeState,
                codeCooldown = authCodeCooldown,
                onDismiss = { byUserAction ->
                    if (byUserAction) {
                        // A dismissal made by the user always cancels, whatever the current step.
                        component.onEvent(RootEvent.CancelAuthorization)
                    } else {
                        // A dismissal not made by the user is resolved from the current signState.
                        // SignIn restarts authorization. ClassSelection cancels for ImmediateAuth
                        // and restarts for any other auth type. Every other state cancels. For
                        // example, the sheet closing itself during ClassSelection with a
                        // non-immediate auth type sends StartAuthorization.
                        when (signState) {
                            SignState.SignIn -> {
                                component.onEvent(RootEvent.StartAuthorization)
                            }
                            SignState.ClassSelection -> {
                                when (authType) {
                                    is AuthType.ImmediateAuth -> component.onEvent(RootEvent.CancelAuthorization)
                                    else -> component.onEvent(RootEvent.StartAuthorization)
                                }
                            }

                            else -> component.onEvent(RootEvent.CancelAuthorization)
                        }
                    }
                },
                onWantSignIn = { component.onEvent(RootEvent.OpenClassSelection) },
                onVkClick = { component.onEvent(RootEvent.OpenClassSelectionForVk) },
                onClassClick = { },
                onClassSubmit = { userClass ->
                    metrics.onEvent(MetricsEvent.SendUserClass(userClass))
                    component.onEvent(
                        RootEvent.SubmitClass(userClass, ::startVkAuth)
                    )
                },
                onFinishAuth = {
                    component.onEvent(
                        RootEvent.FinishAuth {
                        }
                    )
                },
                onRequestAuthCode = { phone ->
                    component.onEvent(RootEvent.RequestCaptcha(phone))
                },
                onCheckCode = { code ->
                    component.onEvent(RootEvent.CheckCode(code))
                },
                onSendName = { name ->
                    component.onEvent(RootEvent.SendName(name))
                },
                authType = authType
            )


            val wasAuth by component.wasAuth.collectAsState()
            // Keyed on wasAuth and user, so the flag resets to wasAuth && user != null whenever
            // either one changes. With wasAuth true and a signed-in user, the header opens. Once
            // hidden, it stays hidden until a key changes, and the flag survives configuration
            // changes in the meantime.
            var isHeaderVisible by rememberSaveable(wasAuth, user) {
                mutableStateOf(wasAuth && user != null)
            }

            // Dismissing the sheet and pressing its button both hide it locally and send
            // SettleWasAuth, so both paths end in the same state.
            HeaderSheet(
                headerRes = ru.bradenix.trainer.core_ui.R.drawable.nsh_sheet_header,
                visible = isHeaderVisible,
                onDismiss = {
                    isHeaderVisible = false
                    component.onEvent(RootEvent.SettleWasAuth)
                },
                titleRes = R.string.header_sheet_title,
                subtitleRes = R.string.header_sheet_subtitle,
                button = {
                    PrimaryButton(
                        text = stringResource(R.string.header_sheet_button),
                        onClick = {
                            isHeaderVisible = false
                            component.onEvent(RootEvent.SettleWasAuth)
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                },
            )


            // Refreshing the captcha requests it again with a null phone. Submitting the captcha
            // is what sends RequestAuthCode, and dismissing the sheet sends CancelCaptcha.
            CaptchaSheet(
                state = captchaState,
                onDismiss = { component.onEvent(RootEvent.CancelCaptcha) },
                onUpdateCaptcha = { component.onEvent(RootEvent.RequestCaptcha(null)) },
                onSend = { captcha -> component.onEvent(RootEvent.RequestAuthCode(captcha)) }
            )

            val redirectSheetState by component.redirectSheetState.collectAsState().value
            // The Boolean in CloseRedirectSheet tells the component whether the user chose to
            // follow the redirect (true) or just closed the sheet (false).
            RedirectSheet(
                state = redirectSheetState,
                onDismiss = { component.onEvent(RootEvent.CloseRedirectSheet(false)) },
                onRedirect = { component.onEvent(RootEvent.CloseRedirectSheet(true)) }
            )

            val demoLessonState by component.demoLessonState.collectAsState()
            val isDemoLessonSending by component.isDemoLessonSending.collectAsState()
            // The loading flag comes from its own flow, separate from the sheet state. Submitting
            // sends SendTrialInfo with the entered name and phone.
            DemoLessonSheet(
                state = demoLessonState,
                isLoading = isDemoLessonSending,
                onDismiss = { component.onEvent(RootEvent.CloseDemoLessonSheet) },
                onSend = { name, phone ->
                    component.onEvent(RootEvent.SendTrialInfo(name, phone))
                }
            )

            val notificationsRequestState by component.notificationsRequestState.collectAsState()
            // Below API 33 (TIRAMISU) both permissionAllowed and shouldRequestNotifications are
            // false, so the request sheet can never show there. On API 33 and up, a request is
            // wanted only while POST_NOTIFICATIONS is not granted.
            var permissionAllowed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && PermissionUtils.hasPermissionAllowed(context, Manifest.permission.POST_NOTIFICATIONS)
            val shouldRequestNotifications = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && !permissionAllowed
            val lifecycleState by LocalLifecycleOwner.current.lifecycle.observeAsState()
            // Runs again each time the observed lifecycle state changes, and on API 33 and up
            // reads the permission once more.
            LaunchedEffect(lifecycleState) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    permissionAllowed = PermissionUtils.hasPermissionAllowed(context, Manifest.permission.POST_NOTIFICATIONS)
            }
            // Both conditions must hold: the component must have opened the request, and the
            // device must still need the permission. The tap is logged with the state's key as a
            // custom trial way before the system permission request is made.
            NotificationsRequestContent(
                visible = notificationsRequestState != ContextSheetState.Closed
                        && shouldRequestNotifications,
                onClose = { component.onEvent(RootEvent.CancelNotificationsRequest) },
                onRequest = {
                    metrics.onEvent(
                        MetricsEvent.AllowPushButton(
                            way = TrialWay.Custom(notificationsRequestState.key)
                        )
                    )
                    PermissionUtils.requestNotificationsPermission(context)
                }
            )

            // This uses plain remember, so the banner starts hidden after every recreation. In
            // this code, only the banner itself turns the flag on, through onVisibilityChanged.
            var showFullscreenSale by remember {
                mutableStateOf(false)
            }
            FullscreenSaleBanner(
                isVisible = showFullscreenSale,
                onVisibilityChanged = { showFullscreenSale = it },
                isOnboardingCompleted = settingsState.isOnboardingCompleted,
                onWantPremium = { component.onEvent(RootEvent.WantPremium) }
            )


            // Uses the same toastHostState that LocalToastHostState provides above, so toasts
            // raised from any descendant are shown here.
            ToastHost(hostState = toastHostState)
            ConfettiHost()
        }
    }
}
