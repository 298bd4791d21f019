/*
 * Draws the extra banner that follows the entry banners in the preview grid, with the same width
 * and corner clip so it fits the same flow row.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import ru.bradenix.featureaboutschool.R
import ru.bradenix.trainer.coreui.composables.Banner

/**
 * Declared on AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility
 * content block. Its click handler comes from AboutTypePreviewShowAll with the shared isShowAll
 * state.
 */
@Composable
internal fun AnimatedVisibilityScope.AboutTypePreviewOtherTeachersBanner(isShowAll: MutableState<Boolean>) =
    Banner(resId = R.drawable.other_teachers_tile,
        modifier = Modifier
            .width(((LocalConfiguration.current.screenWidthDp.toFloat()-42)/2).dp)
            .clip(RoundedCornerShape(20)),
        enableIndication = true,
        onClick = AboutTypePreviewShowAll(isShowAll))
