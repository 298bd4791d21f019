/*
 * Declares a composition local for Metrics that has no usable default value.
 */
package ru.bradenix.trainer.coreui.metrica

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import ru.bradenix.trainer.coredomain.Metrics

/**
 * Reading this without a provider throws IllegalStateException("No metrics provided").
 */
public val LocalMetrics: ProvidableCompositionLocal<Metrics> = staticCompositionLocalOf {
    error("No metrics provided")
}
