/*
 * Holds the state of the task-selection screen for one subject as observable Values and turns UI
 * events into navigation callbacks. On creation it starts three independent loads (task numbers,
 * topics and trial variants) and reads the current user, then keeps following user changes. Toggle
 * events edit the selected topics, the selected tasks and the flags. The pick events read those
 * values and pass a TaskSelectionParams to onSubjectSelected, then report a StartTrain metrics
 * event. Actions that need a signed-in user check the user Value and send an auth event through
 * eventsFlow when it holds null.
 */
package ru.bradenix.trainer.feature_taskselection.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.TaskNumberModel
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.feature_taskselection.domain.SubjectFilter
import ru.bradenix.trainer.feature_taskselection.domain.TasksSelectionRepository
import ru.bradenix.trainer.feature_taskselection.domain.Topic
import ru.bradenix.trainer.feature_taskselection.domain.TrialVariantGroup
import ru.bradenix.trainer.feature_taskselection.presentation.components.TaskType
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

class DefaultTaskSelectionComponent @AssistedInject constructor(
    @Assisted componentContext: ComponentContext,
    @Assisted override val selectedSubject: SubjectModel,
    @Assisted private val onSubjectSelected: (TaskSelectionParams) -> Unit,
    @Assisted private val onGoBack: () -> Unit,
    @Assisted private val initialPage: Int,
    @Assisted private val onOpenMinigames: (Slug?, String?) -> Unit,
    @Assisted private val onOpenBookmarks: (subjectSlug: Slug) -> Unit,
    @Assisted private val onOpenProbnikStats: (subjectSlug: Slug) -> Unit,
    private val tasksSelectionRepository: TasksSelectionRepository,
    private val eventsFlow: EventsFlow,
    private val userRepository: UserRepository,
    private val metrics: Metrics,
) : TaskSelectionComponent, ComponentContext by componentContext {

    /**
     * Each loading flag starts true and is set to false only when its request returns
     * Result.Success, so after a failed request it stays true.
     */
    private val _isTaskNumbersLoading = MutableValue(true)
    override val isTaskNumbersLoading: Value<Boolean> = _isTaskNumbersLoading

    private val _isTopicsLoading = MutableValue(true)
    override val isTopicsLoading: Value<Boolean> = _isTopicsLoading

    private val _isTrialsLoading = MutableValue(true)
    override val isTrialsLoading: Value<Boolean> = _isTrialsLoading

    private val _topics = MutableValue<List<Topic>>(emptyList())
    override val topics: Value<List<Topic>> = _topics

    private val _selectedTopics = MutableValue<List<Topic>>(emptyList())
    override val selectedTopics: Value<List<Topic>> = _selectedTopics

    /**
     * Holds two groups: the task numbers kept by SubjectFilter, then every remaining task number
     * from the same response.
     */
    private val _taskNumbers = MutableValue<List<List<TaskNumberModel>>>(emptyList())
    override val taskNumbers: Value<List<List<TaskNumberModel>>> = _taskNumbers

    private val _selectedTasks = MutableValue<List<TaskNumberModel>>(emptyList())
    override val selectedTasks: Value<List<TaskNumberModel>> = _selectedTasks

    /**
     * Random order is on by default; the pick events read this flag when they build their params.
     */
    private val _isRandomTasks = MutableValue(true)
    override val isRandomTasks: Value<Boolean> = _isRandomTasks

    private val _enableSolvedTasks = MutableValue(false)
    override val enableSolvedTasks: Value<Boolean> = _enableSolvedTasks

    private val _subjectTitle = MutableValue("")
    override val subjectTitle: Value<String> = _subjectTitle

    /**
     * initialPage indexes TaskType.entries directly, so a value outside 0 until entries.size
     * throws while the component is being constructed.
     */
    override val initialTaskType = TaskType.entries[initialPage]
    private val _taskType = MutableValue(initialTaskType)
    override val taskType: Value<TaskType> = _taskType

    /**
     * A wrapped null means no signed-in user. Enabling solved tasks and opening bookmarks check
     * this to decide whether to send an auth event instead.
     */
    private val _user = MutableValue(Nullable<User>(null))
    override val user: Value<Nullable<User>> = _user

    private val _trialVariants = MutableValue<List<TrialVariantGroup>>(emptyList())
    override val trialVariants: Value<List<TrialVariantGroup>> = _trialVariants

    init {
        loadSubjectTaskNumbers(subjectModel = selectedSubject)
        // Blocks the constructing thread until the synchronized read returns, so user already
        // holds a value when the constructor finishes and before any event is handled.
        runBlocking {
            _user.value = userRepository.getUserSynchronized().wrap()
        }
        // Later emissions replace the value for as long as the component's coroutine scope lives.
        userRepository.getUser()
            .onEach { user -> _user.update { user.wrap() } }
            .launchIn(getCoroutineScope())
    }

    /**
     * Starts three independent coroutines with no ordering between them. Each one clears its data
     * and raises its loading flag before fetching, so calling this again shows an empty, loading
     * state rather than data from the previous subject.
     */
    private fun loadSubjectTaskNumbers(subjectModel: SubjectModel) {
        getCoroutineScope().launch {
            _subjectTitle.update { subjectModel.name }
            _taskNumbers.update { emptyList() }
            _isTaskNumbersLoading.update { true }
            // The repository call runs on Dispatchers.IO, and the state is updated back in the
            // launching scope.
            withContext(Dispatchers.IO) {
                tasksSelectionRepository.taskNumbers(subjectModel.id)
            }.also { response ->
                if (response is Result.Success) {
                    _taskNumbers.update {
                        // Example: if data is [A, B, C] and the filter keeps [A, C], the value
                        // becomes [[A, C], [B]]. Subtracting a set removes every element equal to
                        // a filtered one.
                        val filtered = SubjectFilter.get(subjectModel.id).execute(response.data)
                        listOf(filtered, response.data - filtered.toSet())
                    }
                    _isTaskNumbersLoading.update { false }
                }
            }
        }
        getCoroutineScope().launch {
            _topics.update { emptyList() }
            _isTopicsLoading.update { true }
            withContext(Dispatchers.IO) {
                tasksSelectionRepository.taskTopics(subjectModel.id)
            }.also { response ->
                if (response is Result.Success) {
                    _topics.update { response.data }
                    _isTopicsLoading.update { false }
                }
            }
        }
        getCoroutineScope().launch {
            _trialVariants.update { emptyList() }
            _isTrialsLoading.update { true }
            withContext(Dispatchers.IO) {
                tasksSelectionRepository.trialVariants(subjectModel.id)
            }.also { response ->
                if (response is Result.Success) {
                    _trialVariants.update { response.data }
                    _isTrialsLoading.update { false }
                }
            }
        }
    }

    // A leaf topic is selected when it is in the list; a parent topic when all of its subtopics are.
    private fun isSubtopicSelected(list: List<Topic>, topic: Topic): Boolean {
        // A parent with no selected leaves counts as unselected, and so does a parent where only
        // some leaves are selected.
        return if (topic.subtopics.isEmpty()) list.contains(topic)
        else topic.subtopics.all { isSubtopicSelected(list, it) }
    }

    /**
     * Only the pick events and OnTrialPicked leave the screen. Every other event either edits
     * local Values or calls one of the callbacks directly.
     */
    override fun onEvent(event: TaskSelectionEvent) {
        when (event) {
            is TaskSelectionEvent.ToggleRootTopicSelection -> {
                // If every given subtopic is already selected, all are removed; otherwise those not
                // yet in the list are added, so no subtopic appears twice.
                _selectedTopics.update { selectedTopics ->
                    if (event.subtopics.all { isSubtopicSelected(selectedTopics, it) }) {
                        selectedTopics - event.subtopics.toSet()
                    } else {
                        // Example: with [a] selected and subtopics [a, b], not every subtopic is
                        // selected, so only b is added and the result is [a, b].
                        selectedTopics + (event.subtopics - selectedTopics.toSet())
                    }
                }
            }

            is TaskSelectionEvent.ToggleTopicSelection -> {
                _selectedTopics.update { selectedTopics ->
                    if (selectedTopics.contains(event.topic)) {
                        // List minus removes only the first equal element; each topic is kept in
                        // the list at most once.
                        selectedTopics - event.topic
                    } else {
                        selectedTopics + event.topic
                    }
                }
            }

            // A single toggle for the whole list. Any non-empty selection is cleared to nothing.
            TaskSelectionEvent.ToggleAllTopicsSelection -> {
                _selectedTopics.update { selectedTopics ->
                    if (selectedTopics.isEmpty()) {
                        // Selecting from empty takes each root's subtopics plus their own
                        // subtopics, but not the roots themselves or anything deeper. Example: a
                        // root R with children S1 (which has child L) and S2 gives [S1, S2, L].
                        topics.value.flatMap { topic1 ->
                            topic1.subtopics + topic1.subtopics.flatMap { topic2 -> topic2.subtopics }
                        }
                    } else listOf()
                }
            }

            TaskSelectionEvent.OnTopicsPicked -> getCoroutineScope().launch {
                // The selection and flags are read after the 600 ms wait, so changes made during
                // the wait are included in the params.
                delay(600)
                onSubjectSelected.invoke(
                    TaskSelectionParams(
                        taskNumberIds = listOf(),
                        subjectId = selectedSubject.id,
                        isRandom = isRandomTasks.value,
                        enableSolvedTasks = enableSolvedTasks.value,
                        trialVariantId = null,
                        selectedTopicIds = selectedTopics.value
                            .map { topic -> topic.id }
                    )
                )
                // Reported after the navigation callback returns, always with the Topics type.
                metrics.onEvent(
                    MetricsEvent.StartTrain(
                        selectedSubject.id,
                        MetricsEvent.TrainType.Topics
                    )
                )
            }

            is TaskSelectionEvent.ToggleTasksSelection -> {
                // Adding skips tasks already in the list, so none appears twice; removal uses a
                // set and drops every copy.
                if (selectedTasks.value.containsAll(event.tasks)) {
                    // The containsAll check reads the current value outside this update block.
                    // Example: with [1, 2] selected and tasks [2, 3], the check fails and only 3
                    // is added.
                    _selectedTasks.update { tasks ->
                        tasks - event.tasks.toSet()
                    }
                } else {
                    _selectedTasks.update { tasks ->
                        tasks + (event.tasks.toSet() - tasks.toSet())
                    }
                }
            }

            is TaskSelectionEvent.ToggleTaskSelection -> {
                // Removing a task drops only the first equal element; adding never checks for
                // duplicates beyond the contains test.
                _selectedTasks.update {
                    if (it.contains(event.task)) {
                        it - event.task
                    } else {
                        it + event.task
                    }
                }
            }

            TaskSelectionEvent.OnTasksPicked -> getCoroutineScope().launch {
                delay(600)
                // No topic IDs or trial ID are set here, so the selected tasks alone decide which
                // task numbers are trained.
                val params = TaskSelectionParams(
                    taskNumberIds = selectedTasks.value.map { taskNumberModel -> taskNumberModel.id },
                    subjectId = selectedSubject.id,
                    isRandom = isRandomTasks.value,
                    enableSolvedTasks = enableSolvedTasks.value,
                    trialVariantId = null
                )
                onSubjectSelected.invoke(params)
                // trialVariantId is null and taskNumberIds is a non-null list, so the Probnik and
                // Wave branches are not reached here. The type is Topics only if selectedTopicIds
                // defaults to a non-empty list; otherwise it is Tasks.
                metrics.onEvent(
                    MetricsEvent.StartTrain(
                        selectedSubject.id,
                        type = if (params.trialVariantId != null) MetricsEvent.TrainType.Probnik
                        else if (params.selectedTopicIds?.isNotEmpty() == true) MetricsEvent.TrainType.Topics
                        else if (params.taskNumberIds == null) MetricsEvent.TrainType.Wave
                        else MetricsEvent.TrainType.Tasks
                    )
                )
            }

            TaskSelectionEvent.GoBack -> {
                onGoBack()
            }

            is TaskSelectionEvent.UpdateTaskType -> {
                // Records the tab the user switched to; ToggleEnableSolvedTasks reads it to build
                // its auth event.
                _taskType.update { event.type }
            }

            is TaskSelectionEvent.ToggleIsRandomTasks -> {
                _isRandomTasks.update { event.value }
            }

            is TaskSelectionEvent.ToggleEnableSolvedTasks -> {
                // A guest cannot change the flag, and it keeps its current value. The auth event
                // records whether the request came from the topics tab.
                if (user.value.value != null) {
                    _enableSolvedTasks.update { event.value }
                } else {
                    eventsFlow.sendAuthEvent(
                        AuthType.EnableSolvedTasks(
                            isTopics = _taskType.value is TaskType.Topic
                        )
                    )
                }
            }

            is TaskSelectionEvent.OnTrialPicked -> {
                // Runs without the delay. The random and solved-tasks flags are forced to false
                // here, whatever the toggles hold.
                onSubjectSelected.invoke(
                    TaskSelectionParams(
                        taskNumberIds = listOf(),
                        subjectId = selectedSubject.id,
                        isRandom = false,
                        enableSolvedTasks = false,
                        trialVariantId = event.id
                    )
                )
                metrics.onEvent(
                    MetricsEvent.StartTrain(
                        selectedSubject.id,
                        MetricsEvent.TrainType.Probnik
                    )
                )
            }

            is TaskSelectionEvent.OpenMinigames -> {
                // The subject slug is sent only together with a non-null metricsGame; otherwise
                // both arguments are null.
                onOpenMinigames.invoke(
                    if (event.metricsGame != null) selectedSubject.slug else null,
                    event.metricsGame
                )
            }

            TaskSelectionEvent.OnOpenBookmarks -> {
                // Bookmarks need a signed-in user; a guest gets the Training auth event instead.
                user.value.value.let {
                    if (it == null) {
                        eventsFlow.sendAuthEvent(AuthType.Training)
                    } else {
                        onOpenBookmarks(selectedSubject.slug)
                    }
                }
            }

            TaskSelectionEvent.OnOpenProbnikStats -> {
                // Unlike bookmarks, this runs without checking the user.
                onOpenProbnikStats(selectedSubject.slug)
            }
        }
    }

    @AssistedFactory
    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            selectedSubject: SubjectModel,
            onSubjectSelected: (TaskSelectionParams) -> Unit,
            onGoBack: () -> Unit,
            initialPage: Int,
            onOpenMinigames: (Slug?, String?) -> Unit,
            onOpenBookmarks: (subjectSlug: Slug) -> Unit,
            onOpenProbnikStats: (subjectSlug: Slug) -> Unit,
        ): DefaultTaskSelectionComponent
    }
}
