package ru.bradenix.trainer.feature_landing.presentation

import R5.a_2

import androidx.compose.runtime.d0_2

import kotlin.jvm.internal.Lambda

/**
 * The back action for the module sheet. It sets the selected module index to null, which makes the
 * animated content show the empty branch.
 */
internal class ClearSelectedModuleLambda(
    private val selectedModuleIndex: d0_2,
) : Lambda<Unit>(0), a_2 {
    override fun invoke(): Any? {
        clearSelection()
        return Unit
    }

    fun clearSelection() {
        `LandingContentKt$LandingContent$1$3$1$1`.`invoke$lambda$15$lambda$12`(selectedModuleIndex, null)
    }
}
