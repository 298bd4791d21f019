/*
 * Shows each toast queued on a ConfettiHostState as a full-screen KonfettiView, parsing the toast
 * message back into a Particles.Type. The no-argument host takes its state from a composition
 * local and colors particles with the theme's primary color.
 */
@file:JvmName("ConfettiHostStateKt")

package ru.bradenix.trainer.coreui.composables.confetti

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.ToastHost

@Composable
fun ConfettiHost(
    hostState: ConfettiHostState,
    particles: @Composable (Particles.Type) -> List<Party>,
) {
    // Crossfades between consecutive bursts.
    ToastHost(
        hostState = hostState,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { data ->
        KonfettiView(
            modifier = Modifier.fillMaxSize(),
            parties = particles(
                // The message carries the particle type name; an empty one means the default type.
                data.visuals.message.takeIf { it.isNotEmpty() }
                    ?.let { Particles.Type.valueOf(it) }
                    ?: Particles.Type.Default
            )
        )
    }
}

@Composable
fun ConfettiHost() {
    val hostState = LocalConfettiHostState.current
    val primary = Theme.colorScheme.primary
    ConfettiHost(
        hostState = hostState,
        particles = { particlesType ->
            remember { Particles(primary).build(particlesType) }
        }
    )
}

/**
 * Triggers reach the no-argument host only when they use the same instance it reads from this
 * local.
 */
val LocalConfettiHostState = compositionLocalOf { ConfettiHostState() }

@Composable
fun rememberConfettiHostState() = remember { ConfettiHostState() }
