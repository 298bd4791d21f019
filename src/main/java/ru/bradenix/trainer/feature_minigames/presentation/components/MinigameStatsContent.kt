/*
 * Shows a mini-game's statistics page in a full-screen popup that fades and slides in or out as
 * the visible flag changes. The composable draws nothing itself: it passes the dismiss and
 * start-game callbacks, the game and its stats straight through to MinigameStatsAnimatedContent,
 * which renders the page.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat

/**
 * The per-game stats page in a full-screen popup; its body is MinigameStatsAnimatedContent.
 */
@Composable
fun MinigameStatsContent(
    visible: Boolean,
    onDismiss: () -> Unit,
    stats: MinigameStats,
    minigame: Minigame,
    onStartGame: (List<Question>?) -> Unit,
) {

    // The popup is entered on every call, whatever visible is, and only the AnimatedVisibility
    // inside decides what shows, so turning visible to false plays the exit animation before the
    // content leaves composition.
    FullscreenPopup {
        // With default offsets, the enter transition slides the page down from half its own height
        // above while fading in, and the exit slides it back up by half its height while fading
        // out.
        AnimatedVisibility(
            visible,
            Modifier.fillMaxSize(),
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically()
        ) {
            // Arguments are positional and in a different order from this function's parameters,
            // so either signature must be changed with the other to keep them matched.
            MinigameStatsAnimatedContent(onDismiss, onStartGame, minigame, stats)
        }
    }
}
