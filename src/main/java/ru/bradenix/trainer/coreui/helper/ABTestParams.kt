/*
 * Serializable experiment flags. default is built lazily on first access, with immediateTgRedirect
 * set to true.
 */
package ru.bradenix.trainer.coreui.helper

import kotlinx.serialization.Serializable

@Serializable
data class ABTestParams(val immediateTgRedirect: Boolean?) {
    companion object {
        val default by lazy {
            ABTestParams(
                immediateTgRedirect = true,
            )
        }
    }
}
