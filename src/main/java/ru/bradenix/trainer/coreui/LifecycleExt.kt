/*
 * Exposes a Lifecycle's most recent event as Compose state by registering an observer for as long
 * as the composable stays in composition.
 */
package ru.bradenix.trainer.coreui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** The latest lifecycle event of this lifecycle, as Compose state. */
@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // ON_ANY is the value until the observer first reports an event.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event -> state.value = event }
        addObserver(observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
