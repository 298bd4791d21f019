/*
 * Wires TrainRepositoryImpl and its neighbours by hand from the same module providers the app
 * uses, on top of TestBackend's Retrofit, context, checker, metrics and events. withRepo
 * optionally signs a user in through the captcha, one-time-code and call-code steps, copies the
 * stored token onto the backend, and then runs the test body with a Fixture receiver. Tests call
 * the repository directly, drive the Decompose components for task selection, training and
 * bookmarks, and render their Compose screens. The repositories work on IO threads, so waitFor
 * repeatedly pumps the main looper and polls until a condition holds.
 */
package ru.bradenix.trainer.featuretrain

import android.net.Uri
import android.os.Looper
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import ru.bradenix.trainer.coredata.DomainLinkHandlerImpl
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.feature_taskselection.presentation.DefaultTaskSelectionComponent
import ru.bradenix.trainer.feature_taskselection.presentation.TaskSelectionEvent
import ru.bradenix.trainer.featurebookmarks.presentation.BookmarksEvent
import ru.bradenix.trainer.featurebookmarks.presentation.DefaultBookmarksComponent
import ru.bradenix.trainer.featuresettings.di.SettingsModule
import ru.bradenix.trainer.featuretrain.presentation.DefaultTrainComponent
import ru.bradenix.trainer.featuretrain.presentation.TrainEvent
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import ru.bradenix.trainer.featurebookmarks.presentation.BookmarksContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.performTextInput
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState
import ru.bradenix.trainer.featuretrain.presentation.TrainContent
import androidx.compose.ui.Modifier
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.coreui.resources.ResourcesWrapper
import ru.bradenix.trainer.feature_taskselection.di.TasksSelectionModule
import ru.bradenix.trainer.feature_taskselection.di.TasksSelectionNetworkModule
import ru.bradenix.trainer.featuretrain.data.TrainRepositoryImpl
import ru.bradenix.trainer.featuretrain.data.TrainApi
import ru.bradenix.trainer.featuretrain.di.TrainStoreModule
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState
import ru.bradenix.trainer.featureuser.data.local.StreakWidgetUpdater
import ru.bradenix.trainer.featureuser.data.repository.UserRepositoryImpl
import ru.bradenix.trainer.featureuser.di.UserModule
import ru.bradenix.trainer.featureuser.domain.model.Captcha
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import kotlinx.coroutines.withTimeout
import ru.bradenix.trainer.coredomain.DemoLessonState

/** TrainRepositoryImpl as the Dagger graph builds it (trainRepositoryImpl()), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TrainRepositoryTest {
    /**
     * The compose rule is only used by the tests that render a screen; repository-only tests leave
     * it untouched.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Fixture is the receiver of every test body, so tests can refer to backend, users, repo and
     * selection directly.
     */
    private class Fixture(val backend: TestBackend, val users: UserRepositoryImpl, val repo: TrainRepositoryImpl,
        val selection: ru.bradenix.trainer.feature_taskselection.domain.TasksSelectionRepository)

    /**
     * use() closes the backend after the body, including when an assertion throws. Tests are
     * signed in unless they pass false.
     */
    private fun withRepo(signedIn: Boolean = true, block: suspend Fixture.() -> Unit) = TestBackend().use { backend ->
        val ctx = backend.context
        val dao = UserModule.provideUserDao(UserModule.provideDatabase(ctx))
        val widget = object : StreakWidgetUpdater { override suspend fun update(count: Int) = Unit }
        // The real UserRepositoryImpl is used with a widget updater that does nothing, so sign-in
        // and subscription state come from the backend through the same code as in the app.
        val users = UserRepositoryImpl(UserModule.userApi(backend.retrofit), dao, backend.checker,
            UserModule.provideDataStore(ctx), widget, backend.metrics, ctx)
        val selection = TasksSelectionModule.subjectsRepository(TasksSelectionNetworkModule.api(backend.retrofit), backend.checker)
        // The repository receives the same users and selection instances, so it sees the sign-in
        // performed below.
        val repo = TrainRepositoryImpl(backend.retrofit.create(TrainApi::class.java), backend.checker, ResourcesWrapper(ctx), users,
            selection, backend.metrics, ctx, TrainStoreModule.store(ctx))
        // runBlocking is needed because the sign-in calls and the test body are suspend functions.
        runBlocking {
            if (signedIn) {
                // Each step casts its result to Result.Success, so any failed step stops the test
                // with a ClassCastException. requestOtp uses the captcha answer the server last
                // issued and the captcha's contentDisposition, and it returns the uid that
                // checkAuthCode needs along with the code read back from the server.
                val captcha = (users.requestCaptcha("9005550101") as Result.Success<Captcha>).data
                val uid = (users.requestOtp("9005550101", backend.server.lastCaptchaAnswer(), captcha.contentDisposition) as Result.Success).data
                users.checkAuthCode(backend.server.lastCallCode("9005550101"), uid, 11, "Ivan")
                // provideToken returns a function. It is invoked at once to read the token that
                // checkAuthCode stored, and that value is put on backend.token.
                backend.token = UserModule.provideToken(dao)()
            }
            Fixture(backend, users, repo, selection).block()
        }
    }

    /** Runs the main looper (and its delays) until [done] holds; the repositories work on IO threads. */
    private fun waitFor(done: () -> Boolean) {
        // Each round idles 50 ms of main-looper time, checks done, then sleeps 10 ms of real time.
        // That gives at most 400 rounds: 20 s of looper time and at least 4 s of real time before
        // it fails.
        repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    /**
     * The subject id 2 matches the SubjectModel given to the task-selection component. The flags
     * are fixed to false and true here, while the params produced by picking in the UI come out as
     * true and false.
     */
    private fun params(numbers: List<Int>? = null, trial: Int? = null) = TaskSelectionParams(numbers, 2, false, true, trial)

    /**
     * The cast makes a failed check throw rather than return an error result.
     */
    private suspend fun Fixture.check(task: TaskModel, answer: String) = (repo.checkValidAnswer(task, answer) as Result.Success).data

    @Test
    fun aSignedInTrainingOpensASessionChecksAnswersAndClosesIt() = withRepo {
        // null numbers: every first-part number of the subject (Russian drops 27)
        val tasks = (repo.tasks(0, 5, params()) as Result.Success).data
        // Page 0 with size 5 returns only four tasks, so a short page is accepted as it is.
        assertEquals(listOf(1001, 1002, 1003, 1004), tasks.map { it.id })
        assertEquals("Задание 1", tasks[0].name)
        assertEquals("pamyatka.txt", tasks[2].attachments.single().name)
        assertEquals(TaskState.Correct, check(tasks[0], "а").state)
        assertEquals(TaskState.Incorrect, check(tasks[1], "торты").state)
        val partly = check(tasks[3], "2")
        // The state and the earned points are compared as one pair, so both must match:
        // semi-correct with one point.
        assertEquals(TaskState.SemiCorrect to listOf(1), partly.state to partly.earnedPoints)
        // Finishing succeeds because loading tasks while signed in opened a session.
        assertTrue(repo.finishTrain() is Result.Success)
    }

    @Test
    fun aTrialVariantLoadsWholeAndItsAttemptIsFinished() = withRepo {
        // A page size of 100 is large enough to take the whole trial variant at once, and it holds
        // 5 tasks.
        val tasks = (repo.tasks(0, 100, params(trial = 61)) as Result.Success).data
        assertEquals(5, tasks.size)
        assertTrue(tasks[4].haveCriterias)
        assertTrue(repo.finishProbnik(null) is Result.Success)
    }

    @Test
    fun aSignedOutUserTrainsWithoutASession() = withRepo(signedIn = false) {
        val tasks = (repo.tasks(0, 5, params(numbers = listOf(202))) as Result.Success).data
        assertEquals(TaskState.Correct, check(tasks.single(), "звонит").state)
        // Without a sign-in no session was opened, so finishing returns an error while checking
        // still works.
        assertTrue(repo.finishTrain() is Result.Error)
    }

    @Test
    fun bookmarksAreAddedListedAndRemoved() = withRepo {
        assertTrue(repo.addToBookmarks(1002) is Result.Success)
        // The filter listOf(2) still returns the bookmark. The later call passes null and lists
        // without a filter.
        assertEquals(listOf(1002), (repo.getSavedTasks(0, 15, listOf(2)) as Result.Success).data.map { it.id })
        assertTrue(repo.removeFromBookmarks(1002) is Result.Success)
        assertEquals(emptyList<TaskModel>(), (repo.getSavedTasks(0, 15, null) as Result.Success).data)
    }

    @Test
    fun aReportIsSentWithAReasonOfTrainingTasks() = withRepo {
        val reasons = (repo.getReportReasons() as Result.Success).data
        assertEquals(listOf(1, 2, 3), reasons.map { it.id })
        // The report uses the id of the first reason just fetched, not a hard-coded id.
        assertTrue(repo.sendReport("Опечатка", 1001, reasons[0].id) is Result.Success)
        assertTrue(repo.gradeSolution(isLike = false, taskId = 1001) is Result.Success)
    }

    @Test
    fun aSolutionIsPublishedWithAPhotoListedAndGraded() = withRepo {
        // The photo is a small file in the cache directory, passed to the repository as a file URI
        // string.
        val photo = File(backend.context.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())) }
        // The signed-in user must already be stored locally; !! fails the test otherwise.
        val me = users.getUserSynchronized()!!.id
        val published = (repo.publishStudentSolution(me, "Решение", listOf(Uri.fromFile(photo).toString()), 1001) as Result.Success).data
        assertEquals(1, published.single().images.size)
        // Solutions are listed per TaskModel, so a task is loaded first by its number.
        val task = (repo.tasks(0, 5, params(numbers = listOf(201))) as Result.Success).data.single()
        val listed = (repo.getStudentSolutions(task) as Result.Success).data.studentSolutions.single()
        assertEquals("Решение", listed.text)
        assertTrue(repo.gradeStudentSolution(listed.id, me, true) is Result.Success)
    }

    @Test
    fun theTutorExplainsAndRedirectFlagsAreStored() = withRepo {
        val text = (repo.getExplanation(1001, "а", null) as Result.Success).data
        assertTrue(text, text.contains("а"))
        // The redirect hint starts out shown. After the redirect click and the call to a human are
        // registered, both flows must read false.
        assertTrue(repo.getNeedToShowRedirect().first())
        repo.registerRedirectClicked()
        repo.registerCallHuman()
        assertFalse(repo.getNeedToShowRedirect().first() || repo.getNeedToShowCallHuman().first())
    }

    private fun Fixture.taskSelection(onPicked: (TaskSelectionParams) -> Unit = {}): DefaultTaskSelectionComponent {
        // The component loads task numbers, topics and trials in parallel. The helper returns only
        // after all three loading flags have cleared, so tests can read the lists at once.
        val component = DefaultTaskSelectionComponent(DefaultComponentContext(LifecycleRegistry()), SubjectModel(2, "Русский язык", Slug.ru_lang, 0, 1),
            onPicked, {}, 0, { _, _ -> }, {}, {}, selection, backend.events, users, backend.metrics)
        waitFor { !component.isTaskNumbersLoading.value && !component.isTopicsLoading.value && !component.isTrialsLoading.value }
        return component
    }

    @Test
    fun pickingTaskNumbersStartsATrainingWithThem() = withRepo {
        val picked = mutableListOf<TaskSelectionParams>()
        val component = taskSelection { picked += it }
        // The numbers come in two groups: the first part and then number 27 on its own.
        assertEquals(listOf(listOf(1, 2, 4, 8), listOf(27)), component.taskNumbers.value.map { group -> group.map { it.number } })
        component.onEvent(TaskSelectionEvent.ToggleTaskSelection(component.taskNumbers.value[0][0]))
        component.onEvent(TaskSelectionEvent.OnTasksPicked)
        waitFor { picked.isNotEmpty() }
        // Selecting number 1 and confirming calls onPicked once, with params that carry 201 as the
        // number list and the flags true and false.
        assertEquals(TaskSelectionParams(listOf(201), 2, true, false, null), picked.single())
    }

    @Test
    fun aTaskOrTopicPickedBeforeItsGroupIsTakenOutWithOneTap() = withRepo {
        val component = taskSelection()
        val group = component.taskNumbers.value[0]
        val subtopics = component.topics.value[0].subtopics
        // Trace for tasks: tapping group[0] selects it, tapping the group selects every member,
        // and tapping group[0] again removes just that one, leaving group.drop(1). The topics
        // follow the same three steps with subtopics.
        listOf(TaskSelectionEvent.ToggleTaskSelection(group[0]), TaskSelectionEvent.ToggleTasksSelection(group), TaskSelectionEvent.ToggleTaskSelection(group[0]),
            TaskSelectionEvent.ToggleTopicSelection(subtopics[0]), TaskSelectionEvent.ToggleRootTopicSelection(subtopics), TaskSelectionEvent.ToggleTopicSelection(subtopics[0]))
            .forEach(component::onEvent)
        assertEquals(group.drop(1), component.selectedTasks.value)
        assertEquals(subtopics.drop(1), component.selectedTopics.value)
    }

    private fun Fixture.trainComponent(onClose: () -> Unit = {}, onPayWall: (MetricsWay) -> Unit = {}, numbers: List<Int>? = null): DefaultTrainComponent {
        // The settings repository is built from SettingsModule providers over the backend's
        // context, as the app graph would build it.
        val settings = SettingsModule.provideSettingsRepository(SettingsModule.provideSettingsDao(SettingsModule.provideDatabase(backend.context)))
        // The two-argument paywall callback is narrowed to its MetricsWay, so tests record only
        // the entry point.
        return DefaultTrainComponent(DefaultComponentContext(LifecycleRegistry()), params(numbers), onClose, { _, _ -> }, { way, _ -> onPayWall(way) }, {},
            repo, users, settings, backend.events, backend.metrics, DomainLinkHandlerImpl(backend.context))
    }

    @Test
    fun theTrainingScreenChecksAnAnswerAsksTheTutorAndCloses() = withRepo {
        var closed = false
        var correct = false
        val component = trainComponent(onClose = { closed = true })
        waitFor { component.tasks.value.isNotEmpty() }
        // The first callback runs when the check succeeds; the flag it sets is what waitFor
        // watches.
        component.onEvent(TrainEvent.CheckAnswer(component.tasks.value[0], "а", { correct = true }, {}))
        waitFor { correct }
        assertEquals(TaskState.Correct, component.tasks.value[0].state)
        component.onEvent(TrainEvent.GetGptHelp(false, component.tasks.value[0], "а", null))
        // A tutor round adds the user's request and the reply, so the list grows to 3 and the
        // request sits at index 1.
        waitFor { component.tasks.value[0].messages.size == 3 }
        assertEquals("Помоги мне", component.tasks.value[0].messages[1].text)
        // a failed request ends the thinking too
        backend.online = false
        component.onEvent(TrainEvent.GetGptHelp(false, component.tasks.value[0], "а", "Почему?"))
        waitFor { component.tasks.value[0].messages.size == 4 }
        waitFor { !component.isGptThinking.value }
        // GoBack closes through the onClose callback passed to trainComponent.
        component.onEvent(TrainEvent.GoBack)
        assertTrue(closed)
    }

    @Test
    fun theBookmarksScreenListsTheSubjectsBookmarksAndRemovesOne() = withRepo {
        repo.addToBookmarks(1002)
        repo.addToBookmarks(1101)
        // With the slug for Russian, only 1002 of the two bookmarks is listed.
        val component = DefaultBookmarksComponent(DefaultComponentContext(LifecycleRegistry()), {}, Slug.ru_lang, repo)
        waitFor { component.data.value.isNotEmpty() }
        assertEquals(listOf(1002), component.data.value.map { it.id })
        compose.setContent { BookmarksContent(component) }
        compose.onNodeWithText(component.data.value[0].name).assertExists()
        // Removing through the component also removes the bookmark in the repository, so 1101 is
        // the only one left.
        component.onEvent(BookmarksEvent.OnRemoveBookmark(component.data.value[0]))
        waitFor { component.data.value.isEmpty() }
        assertEquals(listOf(1101), (repo.getSavedTasks(0, 15, null) as Result.Success).data.map { it.id })
    }

    @Test
    fun aBookmarksAnswerAndSolutionShowUnderItsToggle() = withRepo {
        repo.addToBookmarks(1101)
        val component = DefaultBookmarksComponent(DefaultComponentContext(LifecycleRegistry()), {}, null, repo)
        waitFor { component.data.value.isNotEmpty() }
        compose.setContent { CompositionLocalProvider(LocalSettingsState provides SettingsState.default) { BookmarksContent(component) } }
        // The solution stays hidden until the answer toggle is pressed, and then the toggle's
        // label changes.
        compose.onNodeWithText("Решение").assertDoesNotExist()
        compose.onNodeWithText("Показать ответ").performClick()
        compose.onNodeWithText("Официальное решение задания 4").assertExists()
        compose.onNodeWithText("Решение").assertExists()
        compose.onNodeWithText("Скрыть ответ").assertExists()
    }

    @Test
    fun theBookmarksFilterReloadsTheListForOneSubject() = withRepo {
        repo.addToBookmarks(1002)
        repo.addToBookmarks(1101)
        val component = DefaultBookmarksComponent(DefaultComponentContext(LifecycleRegistry()), {}, null, repo)
        waitFor { component.data.value.size == 2 }
        // The name of the other subject's task is kept so the test can check it disappears from
        // the screen after filtering.
        val other = component.data.value.first { it.id == 1101 }.name
        compose.setContent { BookmarksContent(component) }
        // the filter icon at the top bar's end (24 dp wide, 12 dp from the edge) opens the subject sheet
        compose.onRoot().performTouchInput { click(Offset(width - 24.dp.toPx(), 24.dp.toPx())) }
        // the button reacts on release after a 200 ms press animation
        waitFor { compose.mainClock.advanceTimeBy(50); compose.onAllNodesWithText("Русский язык").fetchSemanticsNodes().isNotEmpty() }
        // The subject is picked in the sheet and confirmed with the done button. The component
        // then reloads with that filter, leaving only 1002.
        compose.onNodeWithText("Русский язык").performScrollTo().performClick()
        compose.onNodeWithText("Готово").performClick()
        waitFor { component.data.value.map { it.id } == listOf(1002) }
        compose.waitForIdle()
        compose.onNodeWithText(other).assertDoesNotExist()
    }

    @Test
    fun theTrainingScreenDrawsATaskChecksTheTypedAnswerAndSendsNonPremiumUsersToThePaywall() = withRepo {
        val payWall = mutableListOf<MetricsWay>()
        val component = trainComponent(onPayWall = { payWall += it })
        waitFor { component.tasks.value.isNotEmpty() }
        compose.setContent {
            CompositionLocalProvider(LocalMetrics provides backend.metrics, LocalSettingsState provides SettingsState.default) {
                TrainContent(component, Modifier)
            }
        }
        // The title joins the task name and its id with two spaces.
        compose.onNodeWithText("Задание 1  #1001").assertExists()
        // The training screen has a single text field here, so hasSetTextAction finds the answer
        // input.
        compose.onNode(hasSetTextAction()).performTextInput("б")
        compose.onNodeWithText("Проверить").performClick()
        waitFor { component.tasks.value[0].state == TaskState.Incorrect }
        compose.waitForIdle()
        // the valid answer shows under the field; the premium advantages under a wrong answer (just
        // above the next-task button) open the paywall
        compose.onNodeWithText("а").assertExists()
        // The offset is relative to the button node: its horizontal centre, 40 dp above its top
        // edge.
        compose.onNodeWithText("Следующее задание").performScrollTo().performTouchInput { click(Offset(centerX, -40.dp.toPx())) }
        // Exactly one paywall opening must be recorded, and it must come from training.
        assertEquals(listOf<MetricsWay>(MetricsWay.Training), payWall)
    }

    private fun Fixture.showTraining(component: DefaultTrainComponent, registry: ActivityResultRegistry? = null) = compose.setContent {
        // A given registry replaces the activity result owner so that launches can be answered in
        // the test. Without one, the current owner is required, and !! fails if the composition
        // has none.
        val owner = registry?.let { object : ActivityResultRegistryOwner { override val activityResultRegistry = it } }
        CompositionLocalProvider(LocalMetrics provides backend.metrics, LocalSettingsState provides SettingsState.default,
            LocalActivityResultRegistryOwner provides (owner ?: LocalActivityResultRegistryOwner.current!!)) {
            TrainContent(component, Modifier)
        }
    }

    @Test
    fun afterTheTutorsAnswerAPremiumUserCanCallAHumanOnce() = withRepo {
        // The server marks the user premium, and checkSubscription pulls that state in before the
        // component is built.
        backend.server.markPremium(users.getUserSynchronized()!!.id)
        users.checkSubscription()
        val component = trainComponent()
        // Typing and checking only start once the component shows tasks, premium and the
        // call-a-human flag.
        waitFor { component.tasks.value.isNotEmpty() && component.user.value.value?.isPremium == true && component.needShowCallHuman.value }
        showTraining(component)
        compose.onNode(hasSetTextAction()).performTextInput("а")
        compose.onNodeWithText("Проверить").performClick()
        waitFor { component.tasks.value[0].state == TaskState.Correct }
        // The semantics action invokes the click handler directly, without a touch gesture at a
        // position.
        compose.onNodeWithText("Спросить ИИ").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { component.tasks.value[0].messages.size == 3 }
        compose.onNodeWithText("Позвать человека").performSemanticsAction(SemanticsActions.OnClick)
        // A single call to a human clears the flag, and the button leaves the screen.
        waitFor { !component.needShowCallHuman.value }
        compose.onNodeWithText("Позвать человека").assertDoesNotExist()
    }

    @Test
    fun underTheSolutionANonPremiumUserGetsTheFreeVideoLessonBanner() = withRepo {
        val component = trainComponent()
        waitFor { component.tasks.value.isNotEmpty() }
        showTraining(component)
        compose.onNode(hasSetTextAction()).performTextInput("а")
        compose.onNodeWithText("Проверить").performClick()
        waitFor { component.tasks.value[0].state == TaskState.Correct }
        compose.onNodeWithText("Показать решение").performScrollTo().performClick()
        compose.onNodeWithText("Бесплатный урок").assertExists()
        compose.onNodeWithText("Записаться").performScrollTo().performClick()
        // The banner's button sends its state through the shared events flow. withTimeout fails
        // the test if nothing arrives within 5 s.
        assertEquals(DemoLessonState.TrainingTaskForVideo, withTimeout(5000) { backend.events.receiveDemoLessonStateAsFlow().first() })
    }

    @Test
    fun aPhotoTakenForASolutionIsAttachedRemovedAndKeptWhenPublished() = withRepo {
        val component = trainComponent()
        waitFor { component.tasks.value.isNotEmpty() }
        // the camera writes the photo through the FileProvider and reports it at once
        showTraining(component, object : ActivityResultRegistry() {
            // The launch input is the output Uri that the camera contract writes to. A few bytes
            // are written there, then success is dispatched at once, with no camera involved.
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                backend.context.contentResolver.openOutputStream(input as Uri)!!.use { it.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte())) }
                dispatchResult(requestCode, true)
            }
        })
        component.onEvent(TrainEvent.WantPublishSolution(component.tasks.value[0]))
        compose.waitForIdle()
        // The ids of clickable nodes are recorded before the photo, so the button it adds can be
        // told apart afterwards.
        val before = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }
        compose.onNodeWithText("Сделать фото").performClick()
        compose.onNodeWithText("Опубликовать решение").assertIsEnabled()
        // the one new clickable is the photo's remove button
        val remove = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().single { it.id !in before }.id
        // The node is matched by the id found above, because the remove button has no text to
        // match.
        compose.onNode(SemanticsMatcher("remove button") { it.id == remove }).performClick()
        // With the only photo removed and no text typed yet, publishing is disabled.
        compose.onNodeWithText("Опубликовать решение").assertIsNotEnabled()
        // a photo taken again goes into the published solution (the sheet's field is the last one)
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Моё решение")
        compose.onNodeWithText("Сделать фото").performClick()
        compose.onNodeWithText("Опубликовать решение").performClick()
        waitFor { component.tasks.value[0].studentSolutions.isNotEmpty() }
        // Only the second photo was attached when publishing, so the solution carries one image.
        assertEquals(1, component.tasks.value[0].studentSolutions.single().images.size)
    }

    /** The training on the essay task (criteria K1..K3 worth 1, 3 and 1), its short answer checked. */
    private fun Fixture.checkedEssay(onPayWall: (MetricsWay) -> Unit = {}) = trainComponent(onPayWall = onPayWall, numbers = listOf(227)).also { component ->
        waitFor { component.tasks.value.isNotEmpty() }
        showTraining(component)
        compose.onNode(hasSetTextAction()).performTextInput("эссе")
        compose.onNodeWithText("Проверить").performClick()
        // The essay's resulting state is not checked; any state other than Idle shows that the
        // check finished.
        waitFor { component.tasks.value[0].state != TaskState.Idle }
    }

    @Test
    fun theSelfCheckBadgeShowsTheSumOfTheChosenCriteria() = withRepo {
        checkedEssay()
        compose.onNodeWithText("Проверить себя").performScrollTo().performClick()
        // K2 = 3 (its row alone has a 3), then K3 = 1 (the last row's 1)
        compose.onNodeWithText("3").performScrollTo().performClick()
        compose.onAllNodesWithText("1").onLast().performScrollTo().performClick()
        // The criteria are worth 1, 3 and 1, so the maximum is 5. Choosing K2 = 3 and K3 = 1 gives
        // 4, hence "4 из 5".
        compose.onNodeWithText("4 из 5", substring = true).assertExists()
    }

    @Test
    fun theTutorSheetsButtonOpensThePaywallForAUserWithoutPremium() = withRepo {
        val payWall = mutableListOf<MetricsWay>()
        checkedEssay { payWall += it }
        compose.onNodeWithText("Отправить репетитору").performScrollTo().performClick()
        compose.onNodeWithText("Хочу больше").performClick()
        // A user without premium who asks for more from the tutor sheet opens the paywall once,
        // with the CallTutor way.
        assertEquals(listOf<MetricsWay>(MetricsWay.CallTutor), payWall)
    }

    @Test
    fun fromTrainingATaskIsReportedBookmarkedAndASolutionPublishedAndGraded() = withRepo {
        val component = trainComponent()
        // The test also waits for the report reasons, because the report below uses the first
        // one's id.
        waitFor { component.tasks.value.isNotEmpty() && component.reportReasons.value.isNotEmpty() }
        val task = component.tasks.value[0]
        var reported = false
        var saved = false
        component.onEvent(TrainEvent.ToggleReportSheet(true))
        component.onEvent(TrainEvent.SendReport("Опечатка", component.reportReasons.value[0].id, task.id) { reported = true })
        component.onEvent(TrainEvent.AddToBookmarks(task) { saved = true })
        // All three conditions are awaited together: the report callback ran, the bookmark
        // callback ran, and sending the report closed the sheet.
        waitFor { reported && saved && !component.isReportSheetVisible.value }
        assertEquals(listOf(task.id), (repo.getSavedTasks(0, 15, null) as Result.Success).data.map { it.id })
        // a dislike of the official solution opens the report sheet again
        component.onEvent(TrainEvent.OnDislikeClick(task.id))
        assertTrue(component.isReportSheetVisible.value)

        component.onEvent(TrainEvent.WantPublishSolution(task))
        // solutionPublishingTask holds a wrapper, so the task is read through a second value.
        assertEquals(task, component.solutionPublishingTask.value.value)
        val photo = File(backend.context.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte())) }
        var published = false
        // The first callback runs on success; the solution then appears on the task in the
        // component's state.
        component.onEvent(TrainEvent.PublishSolution(task, "Моё решение", listOf(Uri.fromFile(photo).toString()), { published = true }, {}))
        waitFor { published }
        val solution = component.tasks.value[0].studentSolutions.single()
        assertEquals("Моё решение" to 1, solution.text to solution.images.size)
        component.onEvent(TrainEvent.OnGradeSolution(0, solution.id, isLike = true))
        // Grading by index 0 and id with a like raises that solution's count by exactly one.
        waitFor { component.tasks.value[0].studentSolutions.single().likesCount == solution.likesCount + 1 }
    }

    @Test
    fun theBookmarksScreenReportsATaskAndShowsTheSentSheet() = withRepo {
        repo.addToBookmarks(1002)
        val component = DefaultBookmarksComponent(DefaultComponentContext(LifecycleRegistry()), {}, null, repo)
        waitFor { component.data.value.isNotEmpty() }
        compose.setContent { BookmarksContent(component) }
        // the task's options menu: "report" opens the sheet for this task
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(component.data.value[0].name))).onFirst().performClick()
        compose.onNodeWithText("Сообщить об ошибке").performClick()
        waitFor { component.reportReasons.value.isNotEmpty() }
        val reason = component.reportReasons.value[0]
        compose.onNodeWithText(reason.name).performClick()
        // The send button is matched by substring, since its label can hold more than the word
        // itself.
        compose.onNodeWithText("Отправить", substring = true).performClick()
        waitFor { !component.isReportSheetVisible.value }
        // After sending, the sheet closes and a confirmation text is shown.
        compose.onNodeWithText("Мы проверим задание").assertExists()
    }
}
