/*
 * Small helpers for Android and Compose code. The scope cache ties one main-thread coroutine scope
 * to each Essenty lifecycle owner and cancels it on destroy. The other helpers cover sharing text,
 * reading integer resources, wrapping nullable values for state flows, and tracking keyboard
 * visibility.
 */
package ru.bradenix.trainer.coreui.extension

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.annotation.IntegerRes
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import com.arkivanov.essenty.lifecycle.LifecycleOwner
import com.arkivanov.essenty.lifecycle.doOnDestroy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.WeakHashMap

/** Screen width in pixels, from the system display metrics. */
val screenWidthPx: Int get() = Resources.getSystem().displayMetrics.widthPixels

fun Context.getCompatInteger(@IntegerRes id: Int): Int = resources.getInteger(id)

fun <T> T?.wrap(): Nullable<T> = Nullable(this)

/** Updates the wrapped value atomically, like MutableStateFlow.update. */
inline fun <T> MutableStateFlow<Nullable<T>>.updateNullable(function: (T?) -> T?) =
    update { Nullable(function(it.value)) }

/**
 * Weak keys, so the cache does not keep an owner alive. Every access holds the map's lock.
 */
private val scopes = WeakHashMap<LifecycleOwner, CoroutineScope>()

/**
 * A main-thread scope of this component, the same one on every read, cancelled when its lifecycle
 * is destroyed.
 */
val LifecycleOwner.coroutineScope: CoroutineScope
    get() = synchronized(scopes) {
        // Only the first read for an owner creates the scope and registers the destroy callback.
        // Later reads return the cached scope.
        scopes.getOrPut(this) {
            // SupervisorJob keeps one failed child from cancelling the scope's other children.
            CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).also { scope ->
                lifecycle.doOnDestroy {
                    scope.cancel()
                    // Removing the entry means a read after destroy creates a new scope rather
                    // than returning the cancelled one.
                    synchronized(scopes) { scopes.remove(this) }
                }
            }
        }
    }

/**
 * On the JVM the property getter already has the signature getCoroutineScope(LifecycleOwner), so
 * this function needs another name to compile. Java callers see it as coroutineScopeOf.
 */
@JvmName("coroutineScopeOf")
fun LifecycleOwner.getCoroutineScope(): CoroutineScope = coroutineScope

/** Opens the system share sheet with the given text. */
fun Context.shareText(text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The flag lets this start from a non-Activity context such as the application context. A null
    // chooser title leaves the system default.
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** True while the on-screen keyboard takes up space at the bottom of the window. */
@Composable
fun isKeyboardVisibleAsState(): State<Boolean> =
    rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
