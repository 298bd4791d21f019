/*
 * Presentation component for the minigames screen. It holds observable state: the subject filter,
 * session answer counts, the open game, that game's stored stats, the user, the streak and a list
 * of EgeTok items. It routes UI events to navigation callbacks, metrics and repositories. In
 * embedded mode, construction also loads and tracks the user, refreshes the streak on each resume,
 * and loads toks. Opening a game loads its stored stats, and each answer updates the session
 * counters and writes new totals back through the stats repository.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.jaltebex.trainer.feature_egetok.domain.EgeTokRepository
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.domain.MinigameStatsRepository
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat
import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerResult
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame
import ru.bradenix.trainer.feature_minigames.presentation.components.MinigameScope
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * Each navigation event in onEvent calls the matching constructor callback directly. All work is
 * tied to the component's coroutineScope and lifecycle.
 */
class DefaultMinigamesComponent(
    componentContext: ComponentContext,
    override val isEmbedded: Boolean,
    initialFilter: String?,
    private val initialGame: String?,
    private val onBack: () -> Unit,
    private val onNavigateToEgeTok: () -> Unit,
    private val onNavigateToMain: () -> Unit,
    private val onNavigateToLanding: () -> Unit,
    private val onNavigateToStats: () -> Unit,
    private val onOpenProfile: () -> Unit,
    private val onOpenStrikeDetails: () -> Unit,
    private val egeTokRepository: EgeTokRepository,
    private val userRepository: UserRepository,
    private val eventsFlow: EventsFlow,
    private val metrics: Metrics,
    private val statsRepository: MinigameStatsRepository,
) : MinigamesComponent, ComponentContext by componentContext {

    /**
     * The scope handed out by getOrCreateMinigameScope. It is null before the first call and again
     * after CloseMinigame.
     */
    private var minigameScope: MinigameScope? = null
    /**
     * Keys from the last getOrCreateMinigameScope call, compared with != so their equals decides
     * whether a new scope is built. OpenMinigame sets this to null.
     */
    private var previousKeys: Any? = null

    /**
     * The filter string is turned into a Slug once, at construction. It stays set until a
     * ClearInitialFilter event replaces it with null.
     */
    private val _initialFilter =
        MutableValue<Nullable<Slug?>>(Nullable(initialFilter?.let { SubjectType.get(it).toSlug() }))
    override val initialFilter: Value<Nullable<Slug?>> = _initialFilter
    /**
     * Answer counts for the current session only. They are separate from the persisted
     * minigameStats and are reset by CloseMinigame and ClearState.
     */
    private val _correctCount = MutableValue(0)
    override val correctCount: Value<Int> = _correctCount
    private val _incorrectCount = MutableValue(0)
    override val incorrectCount: Value<Int> = _incorrectCount
    private val _minigame = MutableValue<Nullable<Minigame?>>(Nullable(null))
    override val minigame: Value<Nullable<Minigame?>> = _minigame
    /**
     * Starts as MinigameStats.Default. After each load or store it is replaced by whatever the
     * repository returns.
     */
    private val _minigameStats = MutableValue(MinigameStats.Default)
    override val minigameStats: Value<MinigameStats> = _minigameStats
    private val _user = MutableValue<Nullable<User?>>(Nullable(null))
    override val user: Value<Nullable<User?>> = _user
    private val _strikeDays = MutableValue(0)
    override val strikeDays: Value<Int> = _strikeDays

    /**
     * Stays empty unless the component is embedded and the load below returns Result.Success.
     */
    private val _egeToks = MutableValue<List<EgeTok>>(emptyList())
    override val egeToks: Value<List<EgeTok>> = _egeToks

    init {
        if (isEmbedded) {
            // runBlocking holds the constructing thread until the user is read, so user already
            // has a value when construction returns.
            _user.update { runBlocking { userRepository.getUserSynchronized().wrap() } }

            // A sign-in or sign-out also reloads the streak of the new user.
            userRepository.getUser().onEach { user ->
                _user.update { user.wrap() }
                _strikeDays.value = userRepository.getTrainStreak()
            }.launchIn(coroutineScope)

            // Each onResume launches a fresh streak read, so the screen picks up any change made
            // while it was away. The other callbacks do nothing.
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onResume() {
                        coroutineScope.launch {
                            val trainStreak = userRepository.getTrainStreak()
                            _strikeDays.update { trainStreak }
                        }
                    }

                    override fun onCreate() {}
                    override fun onDestroy() {}
                    override fun onPause() {}
                    override fun onStart() {}
                    override fun onStop() {}
                }
            )

            coroutineScope.launch {
                // Only a Result.Success replaces the list. Any other result leaves the previous
                // list, which starts empty.
                egeTokRepository.loadToks(null, null, null, null, 0, 3).also { result ->
                    if (result is Result.Success) {
                        _egeToks.update { result.data }
                    }
                }
            }
        }

        // initialGame is matched against each game's metricsGame. An unknown name gives null from
        // firstOrNull, so no game opens.
        if (initialGame != null) {
            coroutineScope.launch {
                // открытие стартовой игры после короткой задержки
                delay(200L)
                _minigame.update { Minigame.entries.firstOrNull { it.metricsGame == initialGame }.wrap() }
            }
        }
    }

    override fun onEvent(event: MinigamesEvent) {
        when (event) {
            is MinigamesEvent.OnBack -> onBack.invoke()
            is MinigamesEvent.ClearInitialFilter -> {
                _initialFilter.update { Nullable(null) }
            }

            is MinigamesEvent.OpenMinigame -> {
                // The metrics event is sent before any state changes, using the game's metricsGame
                // name.
                metrics.onEvent(MetricsEvent.OpenOneMiniGame(event.minigame.metricsGame))
                // Forgetting the keys lets the opened game, the last closed one too, store its scope.
                previousKeys = null
                _minigame.update { event.minigame.wrap() }

                // Stats load asynchronously, so minigameStats keeps its previous value until
                // getStats returns.
                coroutineScope.launch {
                    val stats = statsRepository.getStats(event.minigame.metricsGame)
                    _minigameStats.update { stats }
                }
            }

            is MinigamesEvent.CloseMinigame -> {
                // The cached scope is dropped on close, so the next game builds a new one.
                // previousKeys is kept until the next open, so the closing game, still drawn while
                // it animates out, gets unstored scopes from the fallback.
                minigameScope = null
                _minigame.update { Nullable(null) }
                _correctCount.update { 0 }
                _incorrectCount.update { 0 }
                // When the screen was opened for a specific initialGame, closing that game also
                // leaves the screen through OnBack.
                if (initialGame != null) onEvent(MinigamesEvent.OnBack)
            }

            is MinigamesEvent.ParseAnswerResult -> {
                // orEmpty supplies a name for the metrics event even when no game is open, so the
                // event is still sent.
                val metricsGame = minigame.value.value?.metricsGame.orEmpty()
                metrics.onEvent(MetricsEvent.GiveAnswerMiniGame(metricsGame, event.answerResult.result))

                // Correct gives deltas (1, 0) and Incorrect gives (0, 1). Any other AnswerResult
                // gives (0, 0), so only the metrics event is affected.
                val correctDelta = if (event.answerResult == AnswerResult.Correct) 1 else 0
                val incorrectDelta = if (event.answerResult == AnswerResult.Incorrect) 1 else 0

                if (event.answerResult == AnswerResult.Correct) {
                    _correctCount.update { it + 1 }
                } else if (event.answerResult == AnswerResult.Incorrect) {
                    _incorrectCount.update { it + 1 }
                }

                // Stats are persisted only while a game is open. With no open game, only the
                // counters and metrics change.
                minigame.value.value?.metricsGame?.let { metricsGame ->
                    coroutineScope.launch {
                        // Stats are read when the coroutine runs, so the new totals build on the
                        // latest stored value and not on a snapshot taken at event time.
                        val prevStats = minigameStats.value
                        val newCorrect = prevStats.correct + correctDelta
                        val newIncorrect = prevStats.incorrect + incorrectDelta

                        // Per-question stats are keyed by event.index. For example, an entry
                        // {correct 3, incorrect 1} with a Correct answer becomes {4, 1}, and a
                        // missing index with an Incorrect answer is created as {0, 1}.
                        val updatedQuestionsStats = prevStats.questionsStats.toMutableMap().apply {
                            val prevQuestion = this[event.index]
                            this[event.index] = prevQuestion?.copy(
                                correct = prevQuestion.correct + correctDelta,
                                incorrect = prevQuestion.incorrect + incorrectDelta
                            ) ?: QuestionStat(
                                correct = correctDelta,
                                incorrect = incorrectDelta
                            )
                        }

                        // The value that storeStats returns, not the locally built copy, becomes
                        // the new minigameStats.
                        val stats = statsRepository.storeStats(
                            gameName = metricsGame,
                            stats = prevStats.copy(
                                correct = newCorrect,
                                incorrect = newIncorrect,
                                questionsStats = updatedQuestionsStats
                            )
                        )
                        _minigameStats.update { stats }
                    }
                }
            }

            is MinigamesEvent.ClearState -> {
                // Only the session counters are reset. The open game and the stored stats stay as
                // they are.
                _correctCount.update { 0 }
                _incorrectCount.update { 0 }
            }

            is MinigamesEvent.OpenStrikeDetails -> onOpenStrikeDetails()

            is MinigamesEvent.NavigateToEgeTok -> onNavigateToEgeTok()
            is MinigamesEvent.NavigateToMain -> onNavigateToMain()
            is MinigamesEvent.NavigateToLanding -> onNavigateToLanding()
            is MinigamesEvent.NavigateToStats -> onNavigateToStats()
            is MinigamesEvent.OnOpenProfile -> onOpenProfile()

            is MinigamesEvent.StartStreakAuthorization -> eventsFlow.sendAuthEvent(AuthType.Training)
        }
    }

    /**
     * If keys differ from previousKeys, a new scope is built and cached. With equal keys the
     * cached scope is reused. If the cache is empty, for example after CloseMinigame while
     * previousKeys is unchanged, each call returns a new factory() result without storing it.
     * After OpenMinigame, the first call with non-null keys stores its scope. With null keys and
     * null previousKeys, nothing is stored.
     */
    override fun getOrCreateMinigameScope(
        keys: Any?,
        factory: () -> MinigameScope,
    ): MinigameScope {
        if (previousKeys != keys) minigameScope = factory()
        previousKeys = keys
        return minigameScope ?: factory()
    }

    /**
     * Creates the component from UI-level arguments only: isEmbedded defaults to false and
     * initialGame to null. The repositories, eventsFlow and metrics are not parameters here.
     */
    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            isEmbedded: Boolean = false,
            initialFilter: String?,
            initialGame: String? = null,
            onNavigateToEgeTok: () -> Unit,
            onNavigateToMain: () -> Unit,
            onNavigateToLanding: () -> Unit,
            onNavigateToStats: () -> Unit,
            onOpenProfile: () -> Unit,
            onBack: () -> Unit,
            onOpenStrikeDetails: () -> Unit,
        ): DefaultMinigamesComponent
    }
}
