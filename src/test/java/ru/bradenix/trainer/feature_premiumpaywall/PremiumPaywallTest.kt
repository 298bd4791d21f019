/*
 * Exercises the premium paywall component against TestBackend, without any UI. The paywall helper
 * builds the component on a resumed lifecycle and passes the given user through a MutableValue.
 * Every link the component opens is recorded in the opened list, so a test can see which link, if
 * any, the buy button led to. One test signs in, buys, and checks the payment link and that the
 * subscription stays inactive. The other buys with no user and expects a sign-in request instead
 * of a link.
 */
package ru.bradenix.trainer.feature_premiumpaywall

import android.os.Looper
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.VkCode
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_premiumpaywall.presentation.DefaultPremiumPaywallComponent
import ru.bradenix.trainer.feature_premiumpaywall.presentation.PremiumPaywallEvent
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.userRepository

@RunWith(RobolectricTestRunner::class)
class PremiumPaywallTest {
    private val opened = mutableListOf<String?>()
    private val linkHandler = object : DomainLinkHandler { override fun open(uri: String?) { opened += uri } }

    private fun TestBackend.paywall(user: User?) = DefaultPremiumPaywallComponent(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }), {}, "profile", "profile",
        MutableValue(Nullable(user)), {}, metrics, events, userRepository(), linkHandler,
    )

    @Test
    fun buyingOpensTheServersPaymentLinkAndTheUserStaysUnpaid() = TestBackend().use { backend ->
        val repo = backend.userRepository()
        val user = runBlocking { (repo.sendVkCode(VkCode("vk-token", 7L, null, null), 11) as Result.Success).data }
        backend.token = user.token
        val paywall = backend.paywall(user)
        paywall.onEvent(PremiumPaywallEvent.OnBuyClick)
        // This runs up to 200 rounds. While no link has been opened or the link is still loading,
        // each round runs the main looper and sleeps 20 ms so the network work can finish. Once a
        // link is open and loading has stopped, the remaining rounds do nothing.
        repeat(200) { if (opened.isEmpty() || paywall.isLinkLoading.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(opened.single()!!.startsWith(backend.server.baseUrl() + "pay/form?order="))
        assertFalse(paywall.isLinkLoading.value)
        // Opening the payment link does not pay, so the server still reports no active
        // subscription.
        assertFalse(runBlocking { (repo.checkSubscription() as Result.Success).data.isActive })
    }

    @Test
    fun buyingWithoutAUserAsksToSignIn() = TestBackend().use { backend ->
        backend.paywall(null).onEvent(PremiumPaywallEvent.OnBuyClick)
        assertEquals(AuthType.Landing, runBlocking { withTimeout(5000) { backend.events.receiveAuthEventsAsFlow().first() } })
        assertTrue(opened.isEmpty())
    }
}
