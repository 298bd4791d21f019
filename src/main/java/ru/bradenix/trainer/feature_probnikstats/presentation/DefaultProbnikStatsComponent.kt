package ru.bradenix.trainer.feature_probnikstats.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository
import ru.bradenix.trainer.featureuser.domain.model.User

/**
 * Screen logic for the probnik stats list; stats are reloaded from the repository on every
 * trainCount emission, user change and filter change.
 */
class DefaultProbnikStatsComponent(
    componentContext: ComponentContext,
    private val onOpenProbniksSelection: () -> Unit,
    private val onBack: () -> Unit,
    private val user: Value<Nullable<User?>>,
    private val initialFilter: Slug?,
    private val onOpenTraining: (variantId: Int, subjectId: Int) -> Unit,
    private val repository: ProbnikStatsRepository,
    private val eventsFlow: EventsFlow,
    metrics: Metrics
) : ProbnikStatsComponent, ComponentContext by componentContext {

    private val _probnikStats = MutableValue<List<ProbnikStat>>(emptyList())
    override val probnikStats: Value<List<ProbnikStat>> = _probnikStats

    private val _maxProbnikPoints = MutableValue(0)
    override val maxProbnikPoints: Value<Int> = _maxProbnikPoints

    private val _isProbnikStatsLoading = MutableValue(false)
    override val isProbnikStatsLoading: Value<Boolean> = _isProbnikStatsLoading

    /** Starts as a one-element list holding initialFilter (null when there is none: all subjects). */
    private val _probnikFilterSubjects = MutableValue(listOf(initialFilter))
    override val probnikFilterSubjects: Value<List<Slug?>> = _probnikFilterSubjects

    init {
        // Reload the stats every time the train count changes
        metrics.getTrainCount()
            .onEach { loadStats() }
            .launchIn(coroutineScope)
        // A sign-in or sign-out on this screen reloads the stats of the new user
        user.subscribe { coroutineScope.launch { loadStats() } }
    }

    private suspend fun loadStats() {
        // The flag is set before the request and cleared after it, whatever the result, so
        // the loader never sticks on.
        _isProbnikStatsLoading.update { true }
        // Only the first filter entry is sent; an empty filter means all subjects.
        val result = repository.getProbnikStats(probnikFilterSubjects.value.firstOrNull())
        // On failure the previous stats and max points stay on screen unchanged.
        if (result is Result.Success) {
            _probnikStats.update { result.data.first }
            _maxProbnikPoints.update { result.data.second }
        }
        _isProbnikStatsLoading.update { false }
    }

    override fun onEvent(event: ProbnikStatsEvent) {
        when (event) {
            is ProbnikStatsEvent.UpdateProbnikFilterSubjects -> {
                _probnikFilterSubjects.update { event.list }
                coroutineScope.launch { loadStats() }
            }

            ProbnikStatsEvent.OpenProbniksSelection -> onOpenProbniksSelection()

            ProbnikStatsEvent.OnBack -> onBack()

            is ProbnikStatsEvent.StartTrain -> {
                // Demo variants need a signed-in user. Without one an auth request is sent instead
                // of opening the training.
                if (event.isDemo && user.value.value == null) {
                    onEvent(ProbnikStatsEvent.Authorize)
                } else {
                    onOpenTraining(event.variantId, event.subjectId)
                }
            }

            ProbnikStatsEvent.Authorize -> eventsFlow.sendAuthEvent(AuthType.Statistics)
        }
    }

    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            onOpenProbniksSelection: () -> Unit,
            onBack: () -> Unit,
            user: Value<Nullable<User?>>,
            onOpenTraining: (variantId: Int, subjectId: Int) -> Unit,
            initialFilter: Slug?
        ): DefaultProbnikStatsComponent
    }
}
