/*
 * Fills a flow row with one tappable banner per entry, each click handler built by
 * AboutTypePreviewSubjectList from that entry and the shared ordinal and visibility states. After
 * the entries, the banner from AboutTypePreviewOtherTeachersBanner is shown only while isShowAll
 * is false.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Banner

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.AboutTypePreviewFlowRowContent(
    entries: List<AboutSubjectData>,
    aboutSubjectDataOrdinal: MutableState<Int?>,
    showAboutSubjectData: MutableState<Boolean>,
    isShowAll: MutableState<Boolean>
) {
    // Each banner is half the screen width less 42 dp. For example, a 400 dp screen gives (400 -
    // 42) / 2 = 179 dp.
    entries.forEach { aboutSubjectData ->
        Banner(
            resId = aboutSubjectData.tileRes,
            modifier = Modifier
                .width(((LocalConfiguration.current.screenWidthDp.toFloat() - 42) / 2).dp)
                .clip(RoundedCornerShape(20)),
            enableIndication = true,
            onClick = AboutTypePreviewSubjectList(
                data = aboutSubjectData,
                aboutSubjectDataOrdinal = aboutSubjectDataOrdinal,
                showAboutSubjectData = showAboutSubjectData
            )
        )
    }
    // AnimatedVisibility animates the trailing banner in or out whenever isShowAll flips.
    AnimatedVisibility(visible = !isShowAll.value) {
        AboutTypePreviewOtherTeachersBanner(isShowAll)
    }
}
