package ru.bradenix.trainer.coreui.helper

import androidx.compose.runtime.d_2

/**
 * The lambda supplies ABTestParams.default as the fallback value.
 */
val LocalABTestParams = d_2.B { ABTestParams.default }
