/*
 * Builds Konfetti bursts whose first colour is the given primary colour, followed by three fixed
 * colours.
 */
package ru.bradenix.trainer.coreui.composables.confetti

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit

/**
 * Konfetti parties for each confetti type, coloured around the theme's primary colour.
 */
class Particles(private val primary: Color) {

    enum class Type { Default }

    fun build(type: Type): List<Party> = when (type) {
        // Two identical bursts from 20% and 80% of the width at the bottom edge. Angle 270 aims
        // them upward with a 90° spread, and each emits up to 120 particles within 300 ms.
        Type.Default -> listOf(0.2, 0.8).map { x ->
            Party(
                speed = 10f,
                maxSpeed = 30f,
                damping = 0.9f,
                angle = 270,
                spread = 90,
                colors = listOf(primary.toArgb(), 0xFF00EDB4.toInt(), 0xFFFFE816.toInt(), 0xFFFF7700.toInt()),
                emitter = Emitter(duration = 300, TimeUnit.MILLISECONDS).max(120),
                position = Position.Relative(x, 1.0),
            )
        }
    }
}
