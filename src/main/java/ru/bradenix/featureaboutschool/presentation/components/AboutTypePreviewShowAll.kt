/*
 * Tap action that sets the shared show-all flag to true and ignores the URI handler it is given;
 * it never sets the flag back to false.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

internal class AboutTypePreviewShowAll(
    private val isShowAll: MutableState<Boolean>
) : (UriHandler) -> Unit {
    override fun invoke(it: UriHandler) {
        isShowAll.value = true
    }
}
