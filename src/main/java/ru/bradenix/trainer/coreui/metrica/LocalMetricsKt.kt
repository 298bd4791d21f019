package ru.bradenix.trainer.coreui.metrica

import androidx.compose.runtime.d_2
import androidx.compose.runtime.s0_2
import ru.bradenix.trainer.coredomain.Metrics

/**
 * Reading this without a provided value throws, so a Metrics must be supplied higher in the tree.
 */
public val LocalMetrics: s0_2<Metrics> = d_2.B {
    error("No metrics provided")
}
