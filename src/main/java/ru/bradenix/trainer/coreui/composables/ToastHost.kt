/*
 * Queues toasts and draws them one at a time. showToast takes the mutex, publishes a ToastData
 * holding its own continuation in snapshot state, and suspends. ToastHost reads that state, waits
 * the toast's duration and calls dismiss, which resumes the waiting showToast. showToast then
 * clears the state and releases the mutex for the next caller. Without a ToastHost observing the
 * state, nothing here times a toast out, and showToast stays suspended until someone calls
 * dismiss.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

/** What one toast shows and for how long. */
data class ToastVisuals(val message: String, val duration: ToastDuration)

/**
 * The toast queue: showToast suspends until its toast was shown for its duration or dismissed, and
 * callers wait their turn, so toasts are shown one at a time in the order they were asked for.
 */
@Stable
open class ToastHostState {
    /**
     * Serializes callers. A second showToast suspends inside withLock until the first one's
     * finally block has cleared the current toast.
     */
    private val mutex = Mutex()

    var currentToastData: ToastData? by mutableStateOf(null)
        private set

    /**
     * Returns normally once dismiss resumes the continuation. If the calling coroutine is
     * cancelled while waiting, it throws CancellationException instead.
     */
    suspend fun showToast(message: String, duration: ToastDuration = ToastDuration.Short) = mutex.withLock {
        try {
            suspendCancellableCoroutine { continuation ->
                currentToastData = ToastDataImpl(ToastVisuals(message, duration), continuation)
            }
        } finally {
            // Runs on both the dismissed and the cancelled path, so a cancelled caller's toast
            // also disappears before the lock passes on.
            currentToastData = null
        }
    }

    private class ToastDataImpl(
        override val visuals: ToastVisuals,
        private val continuation: CancellableContinuation<Unit>
    ) : ToastData {
        override fun dismiss() {
            // Resuming an already resumed continuation throws, so the isActive check makes a
            // second dismiss harmless. This covers the timer firing after a manual dismiss.
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}

@Composable
fun rememberToastHostState() = remember { ToastHostState() }

/**
 * Readers with no provider get a fresh state object, which is not the one any host was given.
 */
val LocalToastHostState = compositionLocalOf { ToastHostState() }

/**
 * Shows the current toast of hostState and dismisses it once its duration has passed.
 */
@Composable
fun ToastHost(
    hostState: ToastHostState,
    modifier: Modifier = Modifier.fillMaxSize(),
    transitionSpec: AnimatedContentTransitionScope<ToastData?>.() -> ContentTransform = { ToastDefaults.transition },
    toast: @Composable (ToastData) -> Unit = { Toast(it) },
) {
    val current = hostState.currentToastData
    // Keyed on the current toast. A new toast restarts the timer, and clearing it to null cancels
    // a pending one.
    LaunchedEffect(current) {
        if (current != null) {
            delay(current.visuals.duration.time)
            current.dismiss()
        }
    }
    // A null target animates the last toast out and shows nothing.
    AnimatedContent(targetState = current, modifier = modifier, transitionSpec = transitionSpec, label = "toast") { data ->
        if (data != null) toast(data)
    }
}

@Composable
private fun Toast(data: ToastData) {
    // navigationBarsPadding comes before the 24 dp padding, so the toast sits 24 dp above the
    // navigation bar.
    Box(Modifier.fillMaxSize().navigationBarsPadding().padding(24.dp), contentAlignment = Alignment.BottomCenter) {
        Surface(shape = ToastDefaults.shape, color = ToastDefaults.color, contentColor = ToastDefaults.contentColor) {
            Text(data.visuals.message, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = Theme.typography.bodyMedium)
        }
    }
}
