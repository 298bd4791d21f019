/*
 * Shows a minigame in a fullscreen popup. First comes an intro screen with the image, title,
 * subtitle, a stats entry, the game's param controls and a play button. Once started, the game's
 * own content takes over. MinigameContent keeps the current question, the params and the loading
 * flag in saveable state keyed by the game, and hands them to a MinigameScope built through the
 * factory. The game reads its question through that scope and reports answers, which reach the
 * caller through onParseAnswerResult as a question index. isGameStarted switches between the two
 * screens, and both back and the close icon leave solving first, then close the minigame.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gigamole.composefadingedges.FadingEdgesGravity
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.core_ui.R as CoreUiResourcesRes
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.AutoSizeText
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.composables.modifier.drawBottomStroke
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_minigames.R
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats

/**
 * What a game's content works through: the shown question, drawing the next one, reporting an
 * answer, setting a custom question list and leaving solving. In MinigameScopeImpl, closeMinigame
 * only returns to the intro, because it is given closeSolving.
 */
interface MinigameScope : MinigameParamsScope {
    val currentQuestion: Question
    fun loadNewQuestion()
    fun parseAnswerResult(result: AnswerResult)
    fun setCustomQuestions(questions: List<Question>)
    fun closeMinigame()
}

/**
 * A null minigame shows an empty screen inside the popup. correctCount and incorrectCount are only
 * displayed here; they are owned by the caller and changed through onParseAnswerResult.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MinigameContent(
    minigame: Minigame?,
    onParseAnswerResult: (index: Int, answerResult: AnswerResult) -> Unit,
    onCloseMinigame: () -> Unit,
    onClearMinigameState: () -> Unit,
    correctCount: Int,
    incorrectCount: Int,
    minigameScopeFactory: (Any?, () -> MinigameScope) -> MinigameScope,
    minigameStatsState: State<MinigameStats>
) {
    // Read through a delegate so stats changes recompose the stats sheet. The State itself also
    // goes to the scope, so its coroutine reads the latest value rather than a captured one.
    val minigameStats by minigameStatsState
    FullscreenPopup {
        // Keyed by the minigame, so switching games, or to null, animates and gives each game its
        // own set of remembered state.
        AnimatedContent(
            targetState = minigame,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { fadeIn() + slideInVertically() togetherWith fadeOut() + slideOutVertically() }
        ) { game ->
            if (game != null) {
                // Not keyed by game, but it lives inside this game's animated content, and it
                // survives configuration changes.
                var isGameStarted by rememberSaveable {
                    mutableStateOf(false)
                }
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Theme.colorScheme.surfaceVariant,
                    contentColor = Theme.colorScheme.onBackground
                ) {
                    // Returns to the intro and lets the caller clear its per-run state. It is
                    // passed to the scope as its close action.
                    val closeSolving = {
                        isGameStarted = false
                        onClearMinigameState()
                    }
                    // Saved with Question.Saver and keyed by game. It starts as
                    // Question.Undefined, which the first LaunchedEffect takes as "nothing loaded
                    // yet".
                    val currentQuestion = rememberSaveable(game, stateSaver = Question.Saver) {
                        mutableStateOf(Question.Undefined)
                    }
                    // Params and the loading flag are shared with the scope. Its updateParams
                    // writes both, and the play button shows loading from the second.
                    val paramsState = rememberSaveable(game) { mutableStateOf<List<GameParam>>(emptyList()) }
                    val loadingState = rememberSaveable(game) { mutableStateOf(false) }
                    // The game goes in as the key, together with a builder. The builder wires the
                    // saved states and callbacks into a MinigameScopeImpl.
                    val scope = minigameScopeFactory(game) {
                        MinigameScopeImpl(
                            loadingState,
                            paramsState,
                            currentQuestion,
                            game,
                            onParseAnswerResult,
                            minigameStatsState,
                            closeSolving
                        )
                    }
                    // After a configuration change the restored question is kept; only a fresh
                    // game with no question loads one.
                    LaunchedEffect(game) {
                        if (scope.currentQuestion == Question.Undefined) {
                            scope.loadNewQuestion()
                        }
                    }
                    // Runs on first composition too, so the intro shows a freshly drawn question
                    // even when one was restored. While solving, a params change does not replace
                    // the question from here.
                    LaunchedEffect(paramsState.value) {
                        if (!isGameStarted) {
                            scope.loadNewQuestion()
                        }
                    }
                    // Switches between the intro and the solving screen. The back handler and the
                    // stats flag sit inside, so each screen gets its own.
                    AnimatedContent(
                        targetState = isGameStarted,
                        modifier = Modifier.fillMaxSize(),
                        transitionSpec = { fadeIn() + slideInVertically() togetherWith fadeOut() + slideOutVertically() }
                    ) { started ->
                        BackHandler {
                            // From solving, back returns to the intro; from the intro it closes
                            // the whole minigame.
                            if (started) closeSolving() else onCloseMinigame()
                        }
                        var showMinigameStats by rememberSaveable {
                            mutableStateOf(false)
                        }
                        Column(modifier = Modifier.fillMaxSize()) {
                            // The same scroll state drives the intro column or the game's own
                            // content, so the header reacts to either.
                            val scrollState = rememberScrollState()
                            val isScrolled by remember(scrollState) {
                                // derivedStateOf only notifies when the boolean flips, not on
                                // every scrolled pixel. The threshold is more than 1 px.
                                derivedStateOf { scrollState.value > 1 }
                            }
                            // The header background and its bottom line animate in once content
                            // scrolls under it.
                            val topBarColor by animateColorAsState(
                                targetValue = if (isScrolled) Theme.colorScheme.background else Theme.colorScheme.surfaceVariant
                            )
                            val strokeWidth by animateDpAsState(targetValue = if (isScrolled) 1.dp else 0.dp)
                            // While solving, the title gets a suffix built from the current
                            // params.
                            TopAppBar(
                                title = {
                                    Text(
                                        if (started) game.name + game.constructSuffix(scope.params) else game.name
                                    )
                                },
                                modifier = Modifier
                                    .background(topBarColor)
                                    .then(
                                        if (started && scope.currentQuestion != Question.Undefined) Modifier
                                        else Modifier.drawBottomStroke(Theme.colorScheme.outline, strokeWidth)
                                    ),
                                navigationIcon = {
                                    IconButton(onClick = { if (started) closeSolving() else onCloseMinigame() }) {
                                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                    }
                                },
                                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                            )
                            if (started) {
                                // Question.Undefined, for example when every question is excluded,
                                // hides the counters.
                                if (scope.currentQuestion != Question.Undefined) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(topBarColor)
                                            .drawBottomStroke(Theme.colorScheme.outline, strokeWidth)
                                            .padding(8.dp),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        CountChip(
                                            color = Theme.colorScheme.correct,
                                            text = stringResource(
                                                id = R.string.minigames_correct,
                                                correctCount
                                            )
                                        )
                                        CountChip(
                                            color = Theme.colorScheme.incorrect,
                                            text = stringResource(
                                                id = R.string.minigames_incorrect,
                                                incorrectCount
                                            )
                                        )
                                        // Total is the sum of both counts, e.g. 3 correct and 2
                                        // incorrect shows 5.
                                        CountChip(
                                            color = Theme.colorScheme.outlineVariant,
                                            text = stringResource(
                                                id = R.string.minigames_all,
                                                correctCount + incorrectCount
                                            )
                                        )
                                    }
                                }
                                // The game gets the scope for questions and answers, and the
                                // scroll state so its scrolling drives the header effect.
                                game.content(scope, scrollState)
                            } else {
                                // Height of the bottom controls, so the scrolled content is not covered by them
                                var bottomPadding by remember { mutableStateOf(0.dp) }
                                // Needed to turn the measured pixel height of the bottom controls
                                // into dp.
                                val density = LocalDensity.current
                                Box {
                                    // Padded at the bottom by the measured height of the controls
                                    // overlaid below, so the last rows can scroll clear of them.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .verticalScroll(scrollState)
                                            .navigationBarsPadding()
                                            .padding(bottom = bottomPadding)
                                    ) {
                                        // The card: outer padding, then clip before background so
                                        // the background takes the rounded shape, then inner
                                        // padding for the content.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 16.dp)
                                                .padding(top = 24.dp, bottom = 16.dp)
                                                .clip(Theme.shapes.midLarge)
                                                .background(Theme.colorScheme.background)
                                                .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 16.dp),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // The image spans half of the card width and is scaled
                                            // to that width.
                                            Image(
                                                painter = painterResource(game.imageRes),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .fillMaxWidth(0.5f)
                                                    .then(
                                                        if (game.isImageFaded) {
                                                            // No scrollable state gives a fade that is always
                                                            // on, 48 dp long. With gravity End, only the
                                                            // trailing edge of the image fades.
                                                            Modifier.fadingEdges(
                                                                isVertical = false,
                                                                length = 48.dp,
                                                                gravity = FadingEdgesGravity.End
                                                            )
                                                        } else {
                                                            Modifier
                                                        }
                                                    ),
                                                contentScale = ContentScale.FillWidth
                                            )
                                            Spacer(modifier = Modifier.height(16.dp))
                                            Text(
                                                text = game.title,
                                                color = Theme.colorScheme.onBackground,
                                                textAlign = TextAlign.Center,
                                                style = Theme.typography.headlineMedium
                                            )
                                            Spacer(modifier = Modifier.height(12.dp))
                                            Text(
                                                text = game.subtitle,
                                                color = Theme.colorScheme.onBackground,
                                                textAlign = TextAlign.Center,
                                                style = Theme.typography.bodyLarge
                                            )
                                        }
                                        // Opens the stats sheet. clickable comes after clip, so
                                        // the ripple keeps the rounded shape.
                                        Row(
                                            modifier = Modifier
                                                .padding(horizontal = 16.dp)
                                                .padding(bottom = 24.dp)
                                                .clip(Theme.shapes.medium)
                                                .background(Theme.colorScheme.background)
                                                .clickable { showMinigameStats = true }
                                                .padding(16.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Icon(
                                                painter = painterResource(CoreUiResourcesRes.drawable.ic_stats_filled),
                                                contentDescription = null,
                                                modifier = Modifier.size(24.dp),
                                                tint = Theme.colorScheme.primary
                                            )
                                            Spacer(modifier = Modifier.width(8.dp))
                                            // weight pushes the arrow to the row's end and lets
                                            // long text wrap instead of pushing it off.
                                            Text(
                                                text = stringResource(R.string.minigames_stats_title),
                                                modifier = Modifier.weight(1f),
                                                style = Theme.typography.bodyLarge
                                            )
                                            Spacer(modifier = Modifier.width(16.dp))
                                            Icon(
                                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                                contentDescription = null,
                                                modifier = Modifier.size(16.dp),
                                                tint = Theme.colorScheme.outlineVariant
                                            )
                                        }
                                    }
                                    // Read during composition, since a CompositionLocal cannot be
                                    // read inside the onClick lambda.
                                    val metrics = LocalMetrics.current
                                    // Overlaid at the bottom of the Box. onSizeChanged sits after
                                    // the outer 16 dp padding, so the measured height covers the
                                    // controls and the navigation bar inset but not that padding.
                                    // For example, 240 px at density 2 gives 120 dp of
                                    // bottomPadding.
                                    Column(
                                        modifier = Modifier
                                            .padding(16.dp)
                                            .onSizeChanged { size ->
                                                bottomPadding = with(density) { size.height.toDp() }
                                            }
                                            .navigationBarsPadding()
                                            .align(Alignment.BottomCenter),
                                        verticalArrangement = Arrangement.spacedBy(24.dp)
                                    ) {
                                        // The game's own option controls, if it has any. They get
                                        // the scope so they can call updateParams.
                                        game.paramsContent?.invoke(scope)
                                        // Logs the start, then passes an empty custom list, which
                                        // in MinigameScopeImpl keeps the params and draws a new
                                        // question from the regular pool, then switches to
                                        // solving. Loading is shown while updateParams is
                                        // recomputing the pool.
                                        PrimaryButton(
                                            text = stringResource(R.string.minigames_play),
                                            onClick = {
                                                metrics.onEvent(MetricsEvent.StartOneMiniGame(game.metricsGame))
                                                scope.setCustomQuestions(emptyList())
                                                isGameStarted = true
                                            },
                                            modifier = Modifier.fillMaxWidth(),
                                            isLoading = loadingState.value
                                        )
                                    }
                                }
                            }
                        }
                        // Starting from the stats sheet: a non-empty list makes the scope play
                        // only those questions and drop ExcludeSolved. A null or empty list starts
                        // with the current pool and question unchanged.
                        MinigameStatsContent(
                            visible = showMinigameStats,
                            onDismiss = {
                                showMinigameStats = false
                            },
                            stats = minigameStats,
                            minigame = game,
                            onStartGame = { customQuestions: List<Question>? ->
                                showMinigameStats = false
                                if (!customQuestions.isNullOrEmpty()) {
                                    scope.setCustomQuestions(customQuestions)
                                }
                                isGameStarted = true
                            }
                        )
                    }
                }
            } else {
                // Keeps a target for the outer AnimatedContent, so a closing game can play its
                // exit animation over an empty screen.
                Spacer(modifier = Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * A counter pill. weight with fill = false lets chips share the row without being stretched to
 * equal width. The fill is the chip's color at 16% alpha, and the text uses the full color.
 */
@Composable
private fun RowScope.CountChip(
    color: Color,
    text: String
) {
    Box(
        modifier = Modifier
            .weight(1f, fill = false)
            .background(color = color.copy(alpha = .16f), shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        AutoSizeText(
            text = text,
            color = color,
            fontWeight = FontWeight.Medium,
            style = Theme.typography.bodyMedium,
        )
    }
}
