package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_egetokaccount.domain.Tiktok

/**
 * Material3 opt-in covers TopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
internal fun EgeTokAccountContent(
    modifier: Modifier,
    component: EgeTokAccountComponent,
) {
    val isInfoLoading by component.isInfoLoading.collectAsState()
    // Delegating to the inner state value makes each read of accountInfo go through the state, so
    // lambdas below see the latest info rather than a snapshot.
    val accountInfo by component.info.collectAsState().value
    val linkHandler = LocalUriHandler.current

    val metrics = LocalMetrics.current

    // When info has not loaded yet, id 0 is sent to the sheet event.
    val onOpenStudyLink: () -> Unit = {
        metrics.onEvent(MetricsEvent.OnStudyWithMe(true))
        val infoValue = accountInfo
        component.onEvent(
            event = EgeTokAccountEvent.ShowDemoLessonSheet(infoValue?.id ?: 0)
        )
    }

    Surface(
        modifier = modifier,
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground,
    ) {
        Column {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = {
                            component.onEvent(EgeTokAccountEvent.OnBack)
                        },
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
            // The target pairs the loading flag with whether info is absent, so the content
            // animates when either changes; the branch only renders once info is present.
            AnimatedContent(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                targetState = isInfoLoading to (accountInfo == null),
            ) { (isLoading, skeleton) ->
                accountInfo?.let { info ->
                    val gridState = rememberLazyGridState()
                    // Read inside the content lambda so the paging check below sees the current
                    // loading flag, not the value captured when this branch was first composed.
                    val isNewInfoLoading by component.isInfoLoading.collectAsState()
                    // Requests the next page once the last visible item is within five of the end
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, so the collector starts once per shown info branch and is
                        // not restarted by recomposition; collectLatest drops a check still
                        // running when a newer index arrives.
                        snapshotFlow {
                            // Null while nothing is laid out yet; the check below then does
                            // nothing.
                            gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                        }.collectLatest { value ->
                            if (!isNewInfoLoading && value != null && value >= (info.tiktoks.size - 5)) {
                                // With fewer than five tiktoks the threshold is negative, so any
                                // visible item triggers a load; the loading flag keeps it to one
                                // request at a time.
                                component.onEvent(EgeTokAccountEvent.LoadInfo)
                            }
                        }
                    }

                }
            }
        }
    }
}

@Composable
private fun TiktokItem(
    item: Tiktok,
    modifier: Modifier
) {
    Box(
        modifier = modifier
    ) {
        Picture(
            modifier = Modifier
                .fillMaxWidth(),
            url = item.video
        )
        Row(
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The play icon and count sit in the bottom-start corner, padded 10dp from the edges.
            Icon(
                painter = painterResource(R.drawable.ic_play_outlined),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.White
            )
            Spacer(
                modifier = Modifier.width(4.dp)
            )
            // A dark, slightly offset shadow keeps the white count readable over bright video
            // frames.
            Text(
                text = item.viewsCount,
                color = Color.White,
                style = Theme.typography.bodySmall.copy(
                    shadow = Shadow(
                        color = Color.Black.copy(alpha = 0.4f),
                        offset = Offset(
                            x = 0.0f,
                            y = 4f
                        ),
                        blurRadius = 4f
                    )
                )
            )
        }
    }
}
