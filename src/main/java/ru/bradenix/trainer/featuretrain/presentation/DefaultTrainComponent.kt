/*
 * Drives a training screen in which tasks are fetched in pages, answers are checked, explanations
 * are requested, and solutions are graded, reported, published and bookmarked. Each piece of
 * screen state lives in a private MutableValue that is exposed read-only as a Value. The init
 * block starts the first loads and mirrors repository flows into that state. After that, every UI
 * action enters through onEvent, which either calls a navigation callback or launches a coroutine
 * that writes results back into the values. Mutable fields hold the page offset, the last streak
 * and actions waiting for sign-in, which the user flow later replays.
 */
package ru.bradenix.trainer.featuretrain.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import com.arkivanov.essenty.lifecycle.doOnDestroy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.RedirectSheetState
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.domain.TrainRepository
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * The collaborators and navigation callbacks come from the constructor, and ComponentContext is
 * delegated so that lifecycle and getCoroutineScope act on the host context.
 */
class DefaultTrainComponent(
    componentContext: ComponentContext,
    private val taskSelectionParams: TaskSelectionParams,
    private val goBack: () -> Unit,
    private val onOpenEgeTok: (TaskModel, Int) -> Unit,
    private val onOpenPremiumPayWall: (MetricsWay, MetricsPage) -> Unit,
    private val onOpenAboutSchool: () -> Unit,
    private val repository: TrainRepository,
    private val userRepository: UserRepository,
    settingsRepository: SettingsRepository,
    private val eventsFlow: EventsFlow,
    private val metrics: Metrics,
    private val linkHandler: DomainLinkHandler,
) : TrainComponent, ComponentContext by componentContext {

    private val _needShowRedirect = MutableValue(false)
    override val needShowRedirect: Value<Boolean> = _needShowRedirect

    private val _needShowCallHuman = MutableValue(false)
    override val needShowCallHuman: Value<Boolean> = _needShowCallHuman

    private val _user = MutableValue(Nullable<User>(null))
    override val user: Value<Nullable<User>> = _user

    private val _userPhone = MutableValue("")
    override val userPhone: Value<String> = _userPhone

    private val _selectedStudentSolution = MutableValue(Nullable<StudentSolution>(null))
    override val selectedStudentSolution: Value<Nullable<StudentSolution>> = _selectedStudentSolution

    private val _solutionPublishingTask = MutableValue(Nullable<TaskModel>(null))
    override val solutionPublishingTask: Value<Nullable<TaskModel>> = _solutionPublishingTask

    /**
     * This starts as true so the screen shows loading before the first page arrives;
     * loadInitialTasks clears it whether the request succeeds or fails.
     */
    private val _isTasksLoading = MutableValue(true)
    override val isTasksLoading: Value<Boolean> = _isTasksLoading

    private val _tasks = MutableValue(listOf<TaskModel>())
    override val tasks: Value<List<TaskModel>> = _tasks

    private val _isNewTasksLoading = MutableValue(false)
    override val isNewTasksLoading: Value<Boolean> = _isNewTasksLoading

    private val _isGptThinking = MutableValue(false)
    override val isGptThinking: Value<Boolean> = _isGptThinking

    private val _reportReasons = MutableValue(listOf<ReportReason>())
    override val reportReasons: Value<List<ReportReason>> = _reportReasons

    private val _isReportSheetVisible = MutableValue(false)
    override val isReportSheetVisible: Value<Boolean> = _isReportSheetVisible

    private val _isReportSending = MutableValue(false)
    override val isReportSending: Value<Boolean> = _isReportSending

    private val _isTrialInfoSending = MutableValue(false)
    override val isTrialInfoSending: Value<Boolean> = _isTrialInfoSending

    private val _strikeDays = MutableValue(0)
    override val strikeDays: Value<Int> = _strikeDays

    /**
     * There are seven false placeholders here until getTrainStreakWeek replaces the list in
     * loadStreak.
     */
    private val _strikesList = MutableValue(List(7) { false })
    override val strikesList: Value<List<Boolean>> = _strikesList

    private val _shouldShowConfetti = MutableValue(false)
    override val shouldShowConfetti: Value<Boolean> = _shouldShowConfetti

    private val settingsState = MutableValue(SettingsState.default)

    /**
     * A dislike made while signed out is stored here as (isLike, taskId) and replayed by the user
     * flow in init once a user is emitted.
     */
    private var gradeData: Pair<Boolean, Int>? = null
    /**
     * This is set by OnBuyClick while signed out; the user observer in init opens the subscription
     * link after sign-in and then clears it.
     */
    private var shouldDonateAfterAuth = false

    /**
     * A value of -1 means no streak has been loaded yet, so the first loadStreak never shows
     * confetti.
     */
    private var prevStreak = -1

    /**
     * This is set by the Authorize event so that the next user emission closes the screen through
     * goBack.
     */
    private var needToGoBackIfAuth: Boolean = false

    /**
     * Properties and init blocks run in declaration order, so currentOffset, job and limitCount
     * below are not yet initialized here. The loaders read them only inside launched coroutines.
     */
    init {
        onEvent(TrainEvent.GetInitialTasks)
        onEvent(TrainEvent.GetReportReasons)

        // This blocks the constructing thread so that the user value is already filled before the
        // flows below and any requestParams call read it.
        runBlocking {
            _user.value = userRepository.getUserSynchronized().wrap()
        }

        // Every emission runs this lambda, including the first one after subscribing, and it also
        // clears the pending grade and the go-back flag.
        userRepository.getUser().onEach { user ->
            _user.update { user.wrap() }
            // The stored grade is sent before gradeData is cleared below, because sendGrade
            // receives its fields here.
            if (gradeData != null) {
                onEvent(TrainEvent.ToggleReportSheet(true))
                sendGrade(gradeData!!.first, gradeData!!.second)
            }
            // The flag is checked on any emission, not only on a sign-in, and is then reset so the
            // screen closes at most once per Authorize event.
            if (needToGoBackIfAuth) goBack()
            needToGoBackIfAuth = false
            gradeData = null
        }.launchIn(getCoroutineScope())

        settingsRepository.getSettings().onEach { state ->
            settingsState.update { state }
        }.launchIn(getCoroutineScope())

        repository.getNeedToShowRedirect().onEach { needShow ->
            _needShowRedirect.update { needShow }
        }.launchIn(getCoroutineScope())
        repository.getNeedToShowCallHuman().onEach { needShow ->
            _needShowCallHuman.update { needShow }
        }.launchIn(getCoroutineScope())
        metrics.getPhone().onEach { phone ->
            _userPhone.update { phone.orEmpty() }
        }.launchIn(getCoroutineScope())

        // The streak is loaded once at start; prevStreak is still -1, so this load only records
        // the baseline.
        onEvent(TrainEvent.UpdateStreak)
        // This watches the user value rather than the repository flow, so it fires after _user
        // changes. A pending buy opens the link only for a non-premium user, and the flag is
        // cleared either way.
        val observer: (Nullable<User>) -> Unit = { nullableUser ->
            val user = nullableUser.value
            if (shouldDonateAfterAuth && user != null) {
                if (!user.isPremium)
                    getCoroutineScope().launch {
                        val result = userRepository.getSubscriptionLink()
                        if (result is Result.Success) {
                            linkHandler.open(result.data)
                        }
                    }
                shouldDonateAfterAuth = false
            }
        }
        // The subscription is cancelled on destroy so the observer does not outlive the component.
        val cancellation = user.subscribe(observer)
        lifecycle.doOnDestroy { cancellation.cancel() }
    }

    /**
     * This is the start index of the next page request; it advances by limitCount only after a
     * successful load.
     */
    private var currentOffset = 0
    /**
     * This counts consecutive wrong answers: each incorrect check increments it and a correct one
     * resets it to 0.
     */
    private var invalidCount = 0

    /**
     * Each job holds the running coroutine of one kind so that a new request can cancel the
     * previous one.
     */
    private var job: Job? = null
    private var checkingJob: Job? = null
    private var explanationJob: Job? = null

    private fun checkAnswer(
        task: TaskModel,
        answer: String,
        onCorrect: () -> Unit,
        onIncorrect: () -> Unit,
    ) {
        // Only the latest check stays alive, so an earlier in-flight check can no longer overwrite
        // the task or call its callbacks.
        checkingJob?.cancel()
        checkingJob = getCoroutineScope().launch {
            val result = repository.checkValidAnswer(task, answer)

            if (result is Result.Success) {
                // The callbacks run inside the update lambda, before the new list is built.
                _tasks.update { tasks ->
                    if (result.data.state is TaskState.Correct) {
                        invalidCount = 0
                        onCorrect()
                    } else {
                        invalidCount++
                        onIncorrect()
                    }
                    // The checked task is matched by id and replaced with the server result; if
                    // that id is no longer in the list, the list is kept unchanged.
                    tasks.toMutableList().apply {
                        val task1 = tasks.find { it.id == task.id }
                        task1?.let { task1 ->
                            set(
                                index = indexOf(task1),
                                element = result.data
                            )
                        }
                    }
                }
            }
            // The answer is logged after the check whether it succeeded or not.
            metrics.onEvent(
                MetricsEvent.GiveAnswer(
                    taskId = task.id,
                    answer = answer,
                    trainType = trainType
                )
            )
        }
    }

    private fun getExplanation(
        task: TaskModel,
        userAnswer: String,
        question: String?,
    ) {
        // The previous request is cancelled before the delay, so requests that come within 300 ms
        // of each other leave only the last one running.
        explanationJob?.cancel()
        explanationJob = getCoroutineScope().launch {
            // A cancel that arrives during this wait prevents both the question message and the
            // request.
            delay(300)

            _isGptThinking.update { true }
            // The question is added to the task's chat first, so it stays visible while the
            // answer is fetched.
            _tasks.update(AddQuestionMessageLambda(question, task))

            // The request runs on the IO dispatcher, and the state updates after it resume in the
            // launching scope.
            val result = withContext(Dispatchers.IO) {
                repository.getExplanation(
                    taskId = task.id,
                    answer = userAnswer,
                    question = question,
                )
            }

            if (result is Result.Success) {
                // The explanation is appended to the task's chat as an answer message.
                _tasks.update(AddAnswerMessageLambda(result, task))
            }
            // The thinking flag is cleared on both success and failure, and a GPTHelp metric is
            // sent each time.
            _isGptThinking.update { false }
            metrics.onEvent(
                MetricsEvent.GPTHelp(
                    taskId = task.id,
                    type = trainType,
                )
            )
        }
    }

    private fun loadInitialTasks() {
        // Loading runs only when no tasks are held yet, so repeated GetInitialTasks events do not
        // reload or reset the list.
        if (tasks.value.isEmpty()) {
            getCoroutineScope().launch {
                // The short delay and the launch make currentOffset and limitCount be read after
                // construction has finished.
                delay(10)

                _isTasksLoading.update { true }

                val result = withContext(Dispatchers.IO) {
                    repository.tasks(currentOffset, limitCount, requestParams())
                }

                if (result is Result.Success) {
                    _tasks.update { result.data }
                    // Example: with limitCount 5, the offset goes from 0 to 5, so the next
                    // loadNewTasks asks for offset 5.
                    currentOffset += limitCount
                }

                _isTasksLoading.update { false }
            }
        }
    }

    private fun loadNewTasks() {
        // No new page while one (or the first one) is loading: both would read the same offset.
        if (_isTasksLoading.value || _isNewTasksLoading.value) return
        // Only one page request can be pending at a time; a newer call cancels the older one
        // before it advances the offset.
        job?.cancel()
        job = getCoroutineScope().launch {
            delay(10)

            // A trial variant is fetched as a single page of up to 100 tasks, so once tasks exist,
            // no further page is requested.
            if (isTrial && tasks.value.isNotEmpty()) {
                return@launch
            }

            _isNewTasksLoading.update { true }

            val result = withContext(Dispatchers.IO) {
                repository.tasks(currentOffset, limitCount, requestParams())
            }

            if (result is Result.Success) {
                // New pages are appended after an ad page. Example: with limitCount 5, the initial
                // load fetches tasks 0–4 and sets the offset to 5, and the next call fetches 5–9.
                _tasks.update(NewTasksMerger(result))
                // The offset is advanced only on success, so a failed page is requested again at
                // the same offset on the next call.
                currentOffset += limitCount
            }


            _isNewTasksLoading.update { false }
        }
    }

    /**
     * Two independent coroutines load the day count and the week list, so either of them may
     * finish first.
     */
    private fun loadStreak() {
        getCoroutineScope().launch {
            val streak = userRepository.getTrainStreak()
            _strikeDays.update { streak }

            // Confetti needs a known previous streak, plus either growth or no signed-in user.
            // Example: with prevStreak 3, a streak of 4 shows it and a streak of 3 hides it while
            // signed in; with prevStreak -1 it never shows.
            if ((streak > prevStreak || user.value.value == null) && prevStreak >= 0) {
                _shouldShowConfetti.update { true }
            } else {
                _shouldShowConfetti.update { false }
            }
            // The new value becomes the baseline for the next UpdateStreak.
            prevStreak = streak
        }
        getCoroutineScope().launch {
            val streakWeek = userRepository.getTrainStreakWeek()
            _strikesList.update { streakWeek }
        }
    }

    /**
     * The grade is sent without waiting for a result, and failures are ignored.
     */
    private fun sendGrade(isLike: Boolean, taskId: Int) {
        getCoroutineScope().launch {
            repository.gradeSolution(isLike, taskId)
        }
    }

    /**
     * The task's own subject slug is used first; tasks without one fall back to the subject id of
     * the selection.
     */
    override fun getSubjectType(task: TaskModel): SubjectType =
        if (task.subject != null) {
            SubjectType.get(task.subject.slug.name)
        } else {
            SubjectType.get(taskSelectionParams.subjectId)
        }

    /**
     * The imageCount argument is 1-based. Example: content with data-id="12" and data-id="34" and
     * imageCount 2 gives file 34, while imageCount 0 or 3 gives getOrNull null and returns ""
     * without a request.
     */
    override suspend fun getTaskImageUrl(content: String, imageCount: Int): String {
        val dataId = Regex("data-id=\"(\\d+)\"").findAll(content)
            .mapNotNull { match ->
                match.groups[1]?.value?.toInt()
            }
            .toList()
            .getOrNull(imageCount - 1)
            ?: return ""

        // A failed result or missing data also yields "".
        val result = repository.getTaskFile(dataId)
        return result.getOrNull()?.data ?: ""
    }

    /**
     * Solved tasks are requested only for a signed-in user; without one the flag is sent as false.
     */
    private fun requestParams() = taskSelectionParams.copy(
        enableSolvedTasks = user.value.value != null && taskSelectionParams.enableSolvedTasks,
    )

    /**
     * The checks run in order and the first match wins. Example: a trial variant id makes it
     * Probnik even if topics are selected; with no topics and null taskNumberIds it is Wave.
     */
    override val trainType get() = when {
        taskSelectionParams.trialVariantId != null -> MetricsEvent.TrainType.Probnik
        taskSelectionParams.selectedTopicIds?.isNotEmpty() == true -> MetricsEvent.TrainType.Topics
        taskSelectionParams.taskNumberIds == null -> MetricsEvent.TrainType.Wave
        else -> MetricsEvent.TrainType.Tasks
    }

    override val isTrial get() = taskSelectionParams.trialVariantId != null

    /**
     * Trial variants load 100 tasks per page and other modes load 5. This initializer runs after
     * init, which is why the loaders read it only later, inside coroutines.
     */
    private val limitCount = if (isTrial) 100 else 5

    /**
     * Each branch handles one UI action and returns. Work that touches the network runs in
     * launched coroutines, so onEvent itself does not wait for results.
     */
    override fun onEvent(event: TrainEvent) {
        when (event) {
            is TrainEvent.OnBuyClick -> {
                // The click is logged before the sign-in check. Signed-out users are sent to auth,
                // and the link is opened later by the observer in init.
                metrics.onEvent(MetricsEvent.ClickBuyButton.Premium(MetricsPage.SecondPart))
                if (user.value.value == null) {
                    shouldDonateAfterAuth = true
                    eventsFlow.sendAuthEvent(AuthType.Landing)
                } else {
                    getCoroutineScope().launch {
                        val result = userRepository.getSubscriptionLink()
                        if (result is Result.Success) {
                            linkHandler.open(result.data)
                        }
                    }
                }
                return
            }

            is TrainEvent.OpenAboutSchool -> {
                onOpenAboutSchool()
                return
            }

            TrainEvent.LoadNewTasks -> {
                loadNewTasks()
                return
            }

            TrainEvent.GoBack -> {
                // The finish calls run in a new CoroutineScope on the IO dispatcher, separate from
                // the component's scope, and goBack is called without waiting for them.
                if (taskSelectionParams.trialVariantId != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        repository.finishProbnik(user.value.value?.id)
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        repository.finishTrain()
                    }
                }
                goBack()
                return
            }

            TrainEvent.GetInitialTasks -> {
                loadInitialTasks()
                return
            }

            is TrainEvent.CheckAnswer -> {
                checkAnswer(
                    task = event.task,
                    answer = event.answer,
                    onCorrect = event.onCorrect,
                    onIncorrect = event.onIncorrect
                )
                return
            }

            is TrainEvent.GetGptHelp -> {
                // The onStart and onSent callbacks both run at once on the calling thread; onSent
                // does not wait for the explanation to arrive.
                event.onStart()

                // An empty answer is replaced with a fixed text so the explanation request always
                // carries an answer.
                getExplanation(
                    task = event.task,
                    userAnswer = event.userAnswer.ifEmpty {
                        "Ученик не дал ответ на задaние"
                    },
                    question = event.description,
                )

                event.onSent()
                return
            }

            TrainEvent.GetReportReasons -> {
                // The reasons are fetched only once; after the list has been filled, later events
                // return at once.
                if (reportReasons.value.isEmpty()) {
                    getCoroutineScope().launch {
                        // The same sending flag is shared with SendReport, so a report cannot
                        // appear idle while its reasons are still loading.
                        _isReportSending.update { true }
                        val result = repository.getReportReasons()

                        if (result is Result.Success) {
                            _reportReasons.update { result.data }
                        }

                        _isReportSending.update { false }
                    }
                }
                return
            }

            is TrainEvent.SendReport -> {
                getCoroutineScope().launch {
                    _isReportSending.update { true }

                    val result = repository.sendReport(
                        message = event.message,
                        taskId = event.taskId,
                        reportId = event.reportId,
                    )

                    if (result is Result.Success) {
                        event.onSuccess()
                        // After success, the sheet stays open for 600 ms before it hides; on
                        // failure it stays visible.
                        delay(600)
                        _isReportSheetVisible.update { false }
                    }

                    _isReportSending.update { false }
                }
                return
            }

            is TrainEvent.ToggleReportSheet -> {
                if (event.visible) {
                    // Opening the sheet fetches the reasons first if they are missing; this branch
                    // has no return and simply reaches the end of when.
                    onEvent(TrainEvent.GetReportReasons)
                }
                _isReportSheetVisible.update { event.visible }
            }

            is TrainEvent.OpenEgeTok -> {
                onOpenEgeTok(event.task, taskSelectionParams.subjectId)
                return
            }

            is TrainEvent.OnDislikeClick -> {
                metrics.onEvent(MetricsEvent.OnSolutionGrade(MetricsEvent.Grade.Dislike))
                // Signed-out users have their grade parked in gradeData, and the report sheet and
                // grade follow after sign-in through the user flow.
                if (user.value.value == null) {
                    gradeData = false to event.taskId
                    eventsFlow.sendAuthEvent(AuthType.SubjectsPage)
                } else {
                    onEvent(TrainEvent.ToggleReportSheet(true))
                    sendGrade(false, event.taskId)
                }
                return
            }

            is TrainEvent.OnLikeClick -> {
                metrics.onEvent(MetricsEvent.OnSolutionGrade(MetricsEvent.Grade.Like))
                // A like from a signed-out user is only logged as a metric and is not sent.
                if (user.value.value != null)
                    sendGrade(true, event.taskId)

                return
            }

            TrainEvent.OnRedirectToTgClick -> {
                getCoroutineScope().launch {
                    repository.registerRedirectClicked()
                }
                return
            }

            TrainEvent.OnRedirectToVkClick -> {
                getCoroutineScope().launch {
                    repository.registerCallHuman()
                }
                return
            }

            is TrainEvent.SelfCheck -> {
                getCoroutineScope().launch {
                    // The update function is applied inside a launched coroutine rather than
                    // synchronously.
                    _tasks.update(SelfCheckUpdater(event))
                }
                return
            }

            TrainEvent.Authorize -> {
                // The next user emission, not only a successful sign-in, triggers goBack.
                needToGoBackIfAuth = true
                eventsFlow.sendAuthEvent(AuthType.Training)
                return
            }

            TrainEvent.ShowAnswerRedirect -> {
                eventsFlow.sendRedirectSheetEvent(RedirectSheetState.Answer(MetricsWay.Training))
                return
            }

            TrainEvent.ShowDemoLessonSheetFifthAds -> {
                metrics.onEvent(
                    MetricsEvent.ClickWantToFamily(
                        MetricsPage.Training,
                        MetricsWay.Custom(DemoLessonState.TrainingTaskBetween5.way ?: "")
                    )
                )
                eventsFlow.sendDemoLessonEvent(DemoLessonState.TrainingTaskBetween5)
                return
            }

            TrainEvent.ShowDemoLessonSheetVideo -> {
                metrics.onEvent(MetricsEvent.ClickVideoSolutionBanner(MetricsPage.Training))
                eventsFlow.sendDemoLessonEvent(DemoLessonState.TrainingTaskForVideo)
                return
            }

            is TrainEvent.SendTrialInfo -> {
                // The sending flag is cleared on both outcomes, and the metric is logged only on
                // success.
                getCoroutineScope().launch {
                    _isTrialInfoSending.update { true }

                    val result = userRepository.sendTrialInfo(
                        phone = event.phone,
                        name = event.name,
                        demoLessonState = event.demoLessonState
                    )

                    if (result is Result.Success) {
                        event.onSuccess()
                        metrics.onEvent(MetricsEvent.OnSendFormFreeLesson(event.demoLessonState))
                    }

                    _isTrialInfoSending.update { false }
                }
                return
            }

            TrainEvent.UpdateStreak -> {
                loadStreak()
                return
            }

            TrainEvent.OnCloseStudentSolution -> {
                _selectedStudentSolution.update { Nullable(null) }
                return
            }

            is TrainEvent.OnOpenStudentSolution -> {
                _selectedStudentSolution.update { Nullable(event.solution) }
                return
            }

            is TrainEvent.WantPublishSolution -> {
                if (user.value.value == null)
                    eventsFlow.sendAuthEvent(AuthType.TrainPublishSolution)
                else
                    _solutionPublishingTask.update { Nullable(event.task) }
                return
            }

            TrainEvent.OnCloseTaskPublishing -> {
                _solutionPublishingTask.update { Nullable(null) }
                return
            }

            is TrainEvent.PublishSolution -> {
                getCoroutineScope().launch {
                    // Without a user, the coroutine ends silently and calls neither onSuccess nor
                    // onFailure.
                    val user = user.value.value ?: return@launch

                    val result = repository.publishStudentSolution(
                        studentId = user.id,
                        text = event.text,
                        images = event.images,
                        taskId = event.task.id
                    )

                    if (result is Result.Success) {
                        _tasks.update { tasks ->
                            tasks.toMutableList().apply {
                                val task = find { it.id == event.task.id }

                                task?.let {
                                    set(
                                        indexOf(task),
                                        element = task.copy(
                                            studentSolutions = result.data
                                        )
                                    )
                                }
                            }
                        }

                        event.onSuccess()
                    }

                    // Only Result.Error calls onFailure; any other non-success result calls
                    // neither callback.
                    if (result is Result.Error) {
                        event.onFailure()
                    }
                }
                return
            }

            is TrainEvent.LoadStudentSolutions -> {
                getCoroutineScope().launch {
                    // The page index selects the task to request, and after the fetch the task at
                    // the same index in the current list is the one replaced.
                    val task = tasks.value[event.page]

                    val result = repository.getStudentSolutions(task)

                    if (result is Result.Success) {
                        _tasks.update { tasks ->
                            tasks.toMutableList().apply {
                                val task1 = tasks.getOrNull(event.page)
                                task1?.let {
                                    set(
                                        indexOf(task1),
                                        element = task1.copy(
                                            studentSolutions = result.data.studentSolutions
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                return
            }

            is TrainEvent.OnGradeSolution -> {
                getCoroutineScope().launch {
                    // The student id is null when nobody is signed in.
                    val result = repository.gradeStudentSolution(
                        solutionId = event.solutionId,
                        studentId = user.value.value?.id,
                        isLike = event.isLike
                    )

                    // The graded solution's like or dislike count grows by one on the task at
                    // event.page.
                    if (result is Result.Success) {
                        _tasks.update(GradeSolutionUpdater(event))
                        // The open solution's sheet shows the graded counts as well.
                        _selectedStudentSolution.update { open -> Nullable(_tasks.value[event.page].studentSolutions.find { it.id == open.value?.id } ?: open.value) }
                    }
                }

                return
            }

            is TrainEvent.OpenPremiumPayWall -> {
                val way = event.way
                val page = event.page
                // The pay wall opening is logged before navigation is handed to the callback.
                metrics.onEvent(MetricsEvent.OpenPremiumPayWall(page = page, way = way))

                onOpenPremiumPayWall(event.way, event.page)
                return
            }

            is TrainEvent.AddToBookmarks -> {
                // Signed-out users get a Training auth prompt instead of a bookmark request;
                // onSuccess runs only after a successful add.
                if (user.value.value == null)
                    eventsFlow.sendAuthEvent(AuthType.Training)
                else
                    getCoroutineScope().launch {
                        val result = repository.addToBookmarks(event.task.id)

                        if (result is Result.Success)
                            event.onSuccess()
                    }
                return
            }
        }
    }

    /**
     * Callers supply only the context, the selection parameters and the navigation callbacks.
     * Whatever implements this factory must provide the repositories, events flow, metrics and
     * link handler.
     */
    interface Factory {

        operator fun invoke(
            componentContext: ComponentContext,
            taskSelectionParams: TaskSelectionParams,
            goBack: () -> Unit,
            onOpenEgeTok: (TaskModel, Int) -> Unit,
            onOpenPremiumPayWall: (MetricsWay, MetricsPage) -> Unit,
            onOpenAboutSchool: () -> Unit,
        ): DefaultTrainComponent
    }
}
