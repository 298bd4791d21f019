package ru.bradenix.trainer.feature_teams

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.app.Application
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState
import ru.bradenix.trainer.feature_teams.presentation.TeamsContent
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.cache.lrucache.LruCacheProvider
import ru.bradenix.trainer.coredata.network.API_EXCEPTION_RESULT
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_rating.StandInStudents
import ru.bradenix.trainer.feature_teams.data.TeamsRepositoryImpl
import ru.bradenix.trainer.feature_teams.di.TeamsModule
import ru.bradenix.trainer.feature_teams.presentation.DefaultTeamsComponent
import ru.bradenix.trainer.feature_teams.presentation.TeamsEvent
import ru.bradenix.trainer.featureuser.userRepository

/** The teams repository of the signed-in user, as the app builds it. */
internal fun TestBackend.teamsRepository(users: UserRepository) =
    TeamsRepositoryImpl(context, TeamsModule.api(gameRetrofit), checker, users, TeamsModule.dataStore(context))

@RunWith(RobolectricTestRunner::class)
class TeamsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun createJoinByCodeRemoveTheMemberAndSendAPush() = TestBackend().use { backend ->
        val users = backend.userRepository()
        // signIn returns the owner's id and leaves that user's token on the backend, which the
        // next line saves for switching back later.
        val owner = runBlocking { StandInStudents.signIn(backend, users, "9002223344", "Оля") }
        val ownerToken = backend.token
        val repository = backend.teamsRepository(users)
        val lifecycle = LifecycleRegistry()
        val user = MutableValue(Nullable<UserInfoModel>(UserInfoModel(owner, null, "Оля", "", "")))
        // The user value holds the owner's id and name, and the callbacks do nothing.
        val component = DefaultTeamsComponent(DefaultComponentContext(lifecycle), user, {}, { _, _, _ -> }, {},
            backend.events, repository, LruCacheProvider(), backend.metrics)
        lifecycle.resume()
        // Team info must be loaded and not loading before asserting; with no team yet it is the
        // demo.
        StandInStudents.idleUntil { !component.isTeamInfoLoading.value && component.teamInfo.value.value != null }
        assertTrue(component.teamInfo.value.value!!.isDemo)

        component.onEvent(TeamsEvent.CreateTeam("Отличники", null))
        // The created team replaces the demo in teamInfo; the wait holds until a non-demo value
        // arrives.
        StandInStudents.idleUntil { component.teamInfo.value.value?.isDemo == false }
        val team = component.teamInfo.value.value!!
        // Name and owner id are compared as one pair, so a failure shows both.
        assertEquals("Отличники" to owner, team.name to team.owner.id)
        compose.setContent {
            // TeamsContent reads metrics and settings from these composition locals.
            CompositionLocalProvider(LocalMetrics provides backend.metrics, LocalSettingsState provides SettingsState.default) {
                TeamsContent(component, Modifier)
            }
        }
        // onFirst is used because the team name can appear in more than one node.
        compose.onAllNodesWithText("Отличники").onFirst().assertExists()

        // signUp hands back the member's id and token without touching the owner's user
        // repository. Setting the token makes the next request come from the member.
        val (member, memberToken) = StandInStudents.signUp(backend, "79990000005", "Петя")
        backend.token = memberToken
        // Checking the invite code joins the team, and the reply lists the owner first, then the
        // new member.
        val joined = runBlocking { repository.checkInviteCode(team.inviteCode) } as Result.Success
        assertEquals(listOf(owner, member), joined.data.members.map { it.id })

        // Deleting a member goes out as the owner, so the owner's token is put back first.
        backend.token = ownerToken
        component.onEvent(TeamsEvent.DeleteMember(member))
        // The wait needs loading finished and only the owner left.
        StandInStudents.idleUntil { !component.isTeamInfoLoading.value && component.teamInfo.value.value!!.members.size == 1 }
        // null until a callback runs: true on the success callback, false on the failure one.
        var sent: Boolean? = null
        component.onEvent(TeamsEvent.SendPush({ sent = true }, { sent = false }))
        StandInStudents.idleUntil { sent != null }
        assertEquals(true, sent)
    }

    /** The teams screen of the signed-in [user] (id, name), drawn. */
    private fun TestBackend.teamsScreen(users: UserRepository, user: Pair<Int, String>,
        repository: TeamsRepositoryImpl = teamsRepository(users),
    ): DefaultTeamsComponent {
        val lifecycle = LifecycleRegistry()
        val component = DefaultTeamsComponent(DefaultComponentContext(lifecycle),
            MutableValue(Nullable<UserInfoModel>(UserInfoModel(user.first, null, user.second, "", ""))), {}, { _, _, _ -> }, {},
            events, repository, LruCacheProvider(), metrics)
        lifecycle.resume()
        // Draws only after team info has loaded, so the screen opens on the real state.
        StandInStudents.idleUntil { !component.isTeamInfoLoading.value && component.teamInfo.value.value != null }
        compose.setContent {
            CompositionLocalProvider(LocalMetrics provides metrics, LocalSettingsState provides SettingsState.default) {
                TeamsContent(component, Modifier)
            }
        }
        return component
    }

    @Test
    fun theInvitePageSharesTheInviteCode() = TestBackend().use { backend ->
        val users = backend.userRepository()
        val owner = runBlocking { StandInStudents.signIn(backend, users, "9002223355", "Оля") }
        val component = backend.teamsScreen(users, owner to "Оля")
        // a new team opens the invite page
        component.onEvent(TeamsEvent.CreateTeam("Сова", null))
        StandInStudents.idleUntil { component.teamInfo.value.value?.isDemo == false }
        compose.onNodeWithContentDescription("Поделиться").performClick()
        // The share tap starts a chooser activity; the send intent sits inside it as EXTRA_INTENT.
        val chooser = shadowOf(backend.context as Application).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must contain the new team's invite code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(component.teamInfo.value.value!!.inviteCode))
    }

    @Test
    fun joiningByCodeClosesTheJoinPagesAndShowsTheTeam() = TestBackend().use { backend ->
        val users = backend.userRepository()
        runBlocking { StandInStudents.signIn(backend, users, "9002223366", "Оля") }
        val repository = backend.teamsRepository(users)
        // The team is created through the repository while the owner's token is current.
        val team = (runBlocking { repository.createTeam("Сова", null) } as Result.Success).data
        // The second sign-in leaves the member's token on the backend, so the screen below acts as
        // the member.
        val member = runBlocking { StandInStudents.signIn(backend, users, "9002223377", "Петя") }
        val component = backend.teamsScreen(users, member to "Петя", repository)
        // The two taps walk to the join page. Typing the code is the only step before the wait, so
        // the code alone must trigger the join.
        compose.onNodeWithText("Хочу в команду").performClick()
        compose.onNodeWithText("Вступить в команду").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(team.inviteCode)
        StandInStudents.idleUntil { component.teamInfo.value.value?.id == team.id }
        // waitForIdle lets the UI recompose with the joined team before its nodes are checked.
        compose.waitForIdle()
        compose.onAllNodesWithText("Сова").onFirst().assertExists()
        // The join page's question must be gone from the whole tree.
        compose.onAllNodesWithText("Какая команда вам нужна?").assertCountEquals(0)
        assertEquals(false, component.isTeamJoinVisible.value)
    }

    @Test
    fun aStockAvatarPickedOnTheTeamPageIsStored() = TestBackend().use { backend ->
        val users = backend.userRepository()
        val owner = runBlocking { StandInStudents.signIn(backend, users, "9002223388", "Оля") }
        val repository = backend.teamsRepository(users)
        // A real team exists before the screen opens, so the team page is shown and not the demo.
        runBlocking { repository.createTeam("Сова", null) }
        val component = backend.teamsScreen(users, owner to "Оля", repository)
        // The matcher picks the exact node by semantics id, so the tap hits that node and no other
        // match.
        fun tap(node: SemanticsNode) = compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
        // Flattens a node and all its descendants, depth first.
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        // the edit icon: the right-hand button of the top bar (it has no label)
        val bar = compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
            .groupBy { it.boundsInRoot.top }.minBy { it.key }.value
        // hasText with an empty substring matches every node that has text, so the negation keeps
        // unlabelled clickable nodes. Of their topmost row, the rightmost is tapped.
        tap(bar.maxBy { it.boundsInRoot.left })
        compose.onNodeWithText("Сменить аватар").performScrollTo().performClick()
        // A lambda, so the sheet's tree is fetched again after each tap; it climbs from the title
        // to the root and flattens everything below.
        val sheet = { generateSequence(compose.onNodeWithText("Аватар команды").fetchSemanticsNode()) { it.parent }.last().tree() }
        // the first stock avatar: the first item of the sheet's grid
        tap(sheet().first { it.parent?.config?.contains(SemanticsProperties.CollectionInfo) == true })
        tap(sheet().single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Сохранить" })
        // onNodeWithText needs a single match, so this click can only find one Сохранить once the
        // sheet's button no longer matches.
        compose.onNodeWithText("Сохранить").performClick()
        // The stored avatar shows up as a non-empty image on the component's team info.
        StandInStudents.idleUntil { !component.teamInfo.value.value?.image.isNullOrEmpty() }
    }

    @Test
    fun aSecondPushWithinFiveMinutesIsRefusedWithoutARequest() = TestBackend().use { backend ->
        val users = backend.userRepository()
        runBlocking { StandInStudents.signIn(backend, users, "9003334455", "Гоша") }
        val repository = backend.teamsRepository(users)
        runBlocking {
            val team = (repository.createTeam("Сова", null) as Result.Success).data
            // The first push within the window is sent and succeeds.
            assertTrue(repository.sendPush(team.id) is Result.Success)
            backend.online = false
            // Offline, a request could not reach the server. The second push within five minutes
            // is expected to return exactly API_EXCEPTION_RESULT.
            assertEquals(API_EXCEPTION_RESULT, repository.sendPush(team.id))
        }
    }
}
