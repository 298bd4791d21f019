/*
 * Keeps the team screen's state as observable Decompose values and turns each TeamsEvent into
 * metrics reports, TeamsRepository calls and navigation callbacks. Most server actions launch a
 * coroutine in the component's scope that raises a loading flag, calls the repository, writes the
 * returned TeamInfo into teamInfo on success and then lowers the flag. Every team call reads its
 * id from the current teamInfo, so a team must have been loaded or created first; with none, the
 * id sent is 0. Each user emission triggers a refresh, and a repository flow keeps the kicked flag
 * current. The private shareWay field remembers which flow last showed the invite code, so a later
 * share is reported with that page.
 */
package ru.bradenix.trainer.feature_teams.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.coredomain.cache.CacheProvider
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import ru.bradenix.trainer.feature_teams.domain.TeamsRepository
import ru.bradenix.trainer.feature_teams.presentation.components.RedeemCodeState

/**
 * Context members are delegated to the given componentContext, so subscriptions and the
 * coroutineScope extension work on this component. The callbacks hand navigation to the caller,
 * and eventsFlow only gets auth requests from signed-out users.
 */
class DefaultTeamsComponent(
    componentContext: ComponentContext,
    override val user: Value<Nullable<UserInfoModel>>,
    private val onOpenRating: () -> Unit,
    private val onOpenStats: (teamId: Int?, teamStats: Pair<Int, Int>?, userId: Int?) -> Unit,
    private val onBack: () -> Unit,
    private val eventsFlow: EventsFlow,
    private val teamsRepository: TeamsRepository,
    private val cacheProvider: CacheProvider,
    private val metrics: Metrics,
) : TeamsComponent, ComponentContext by componentContext {

    /**
     * Describes the invite-code input: loading while a check runs, error after a failed check, and
     * default otherwise.
     */
    private val _codeState = MutableValue(CodeState())
    override val codeState: Value<CodeState> = _codeState

    /**
     * Holds only the latest code check so that a newer code can cancel it; only checkCode writes
     * it.
     */
    private var codeJob: Job? = null

    /**
     * Example: if two codes arrive 50 ms apart, the first job is cancelled during its 100 ms wait,
     * so only the second code reaches the repository.
     */
    private fun checkCode(code: String, onSuccess: () -> Unit) {
        // A newer code cancels the pending check; the short delay debounces input.
        codeJob?.cancel()
        codeJob = coroutineScope.launch {
            delay(100)
            // Loading is set only after the wait, so a check that is cancelled early never shows
            // the loading state.
            _codeState.update { CodeState(isLoading = true) }
            val result = teamsRepository.checkInviteCode(code)
            if (result is Result.Success) {
                _codeState.update { CodeState() }
                _isTeamJoinVisible.update { false }
                onSuccess()
                // A successful code closes the join page, reports success and then replaces the
                // shown team with the joined one; shareWay resets so later share metrics count as from the Teams page.
                _teamInfo.update { Nullable(result.data) }
                shareWay = MetricsPage.Teams
            }
            // A failed code leaves the join page open and marks the input as an error.
            if (result is Result.Error) {
                _codeState.update { CodeState(isError = true) }
            }
        }
    }

    /**
     * This one flag is shared by create, save, invite-code update, member deletion, push-info
     * update and refresh; each of them clears it when it finishes.
     */
    private val _isTeamInfoLoading = MutableValue(false)
    override val isTeamInfoLoading: Value<Boolean> = _isTeamInfoLoading

    /**
     * A null value means no team is known, either before loading or after leaving; getTeamId then
     * returns 0.
     */
    private val _teamInfo = MutableValue(Nullable<TeamInfo>(null))
    override val teamInfo: Value<Nullable<TeamInfo>> = _teamInfo

    /**
     * Chooses which invite-code page is shown: closed, after creation, for adding members, or
     * after an invite-code update.
     */
    private val _redeemCodeState = MutableValue<RedeemCodeState>(RedeemCodeState.Closed)
    override val redeemCodeState: Value<RedeemCodeState> = _redeemCodeState

    private val _isTeamCreationVisible = MutableValue(false)
    override val isTeamCreationVisible: Value<Boolean> = _isTeamCreationVisible

    private val _isPushSending = MutableValue(false)
    override val isPushSending: Value<Boolean> = _isPushSending

    private val _isTeamJoinVisible = MutableValue(false)
    override val isTeamJoinVisible: Value<Boolean> = _isTeamJoinVisible

    private val _isKickedByAdmin = MutableValue(false)
    override val isKickedByAdmin: Value<Boolean> = _isKickedByAdmin

    /**
     * Set by create, add-members, invite-code update and member deletion, and reset by a
     * successful join. Only OnShareInviteCode reads it.
     */
    private var shareWay: MetricsPage = MetricsPage.Teams

    init {
        // Decompose's subscribe calls the observer at once with the current value, so the first
        // refresh runs on creation and another runs on each user change.
        user.subscribe {
            coroutineScope.launch { onEvent(TeamsEvent.RefreshScreen) }
        }
        // Mirrors the repository's kicked state into the screen for as long as the component's
        // scope lives.
        teamsRepository.isKickedByAdmin().onEach { isKicked ->
            _isKickedByAdmin.update { isKicked }
        }.launchIn(coroutineScope)
    }

    override fun onEvent(event: TeamsEvent) {
        when (event) {
            TeamsEvent.OnBack -> {
                onBack()
            }

            is TeamsEvent.CreateTeam -> {
                metrics.onEvent(MetricsEvent.CreateTeam)
                coroutineScope.launch {
                    _isTeamInfoLoading.update { true }
                    val result = teamsRepository.createTeam(name = event.name, imageUri = event.imageUri)
                    if (result is Result.Success) {
                        shareWay = MetricsPage.AfterTeamCreation
                        _redeemCodeState.update { RedeemCodeState.AfterTeamCreation }
                        _teamInfo.update { Nullable(result.data) }
                    }
                    _isTeamInfoLoading.update { false }
                }
            }

            // Team creation success does not hide the creation form, so closing the invite page
            // that follows it also closes that form.
            TeamsEvent.CloseRedeemPage -> {
                onEvent(TeamsEvent.CloseTeamCreation)
                _redeemCodeState.update { RedeemCodeState.Closed }
            }

            TeamsEvent.CloseTeamCreation -> {
                _isTeamCreationVisible.update { false }
            }

            TeamsEvent.CloseTeamJoining -> {
                _isTeamJoinVisible.update { false }
            }

            // A signed-out user gets an auth request instead of the form; joining below does the
            // same.
            TeamsEvent.OnWantCreateTeam -> {
                metrics.onEvent(MetricsEvent.OnClickCreateTeam)
                if (user.value.value == null) {
                    eventsFlow.sendAuthEvent(AuthType.SubjectsPage)
                } else {
                    _isTeamCreationVisible.update { true }
                }
            }

            TeamsEvent.OnWantJoinToTeam -> {
                metrics.onEvent(MetricsEvent.OnClickJoinTeam)
                if (user.value.value == null) {
                    eventsFlow.sendAuthEvent(AuthType.SubjectsPage)
                } else {
                    _isTeamJoinVisible.update { true }
                }
            }

            TeamsEvent.OpenGlobalRating -> {
                metrics.onEvent(MetricsEvent.OnOpenTeamRating)
                onOpenRating()
            }

            // Passes the team id, or 0 with no team, plus the pair (ratingPosition, pointsCount)
            // or null with no team; userId is null. Example: a team at place 3 with 120 points
            // sends 3 to 120.
            TeamsEvent.OpenPointsRating -> {
                metrics.onEvent(MetricsEvent.OnOpenTeamStatistics)
                val team = teamInfo.value.value
                onOpenStats(getTeamId(), team?.run { ratingPosition to pointsCount }, null)
            }

            is TeamsEvent.SendPush -> {
                metrics.onEvent(MetricsEvent.SendTeamPush(MetricsPage.Teams))
                coroutineScope.launch {
                    _isPushSending.update { true }
                    val result = teamsRepository.sendPush(getTeamId())
                    if (result is Result.Success) event.onSuccess()
                    if (result is Result.Error) event.onFailure()
                    _isPushSending.update { false }
                }
            }

            // Makes no request; it only opens the invite page for adding members and sets the
            // share page.
            TeamsEvent.OnWantAddMembers -> {
                metrics.onEvent(MetricsEvent.OnAddTeamMember)
                shareWay = MetricsPage.WhileAddingMember
                _redeemCodeState.update { RedeemCodeState.ForMembersAdding }
            }

            is TeamsEvent.EnterCode -> {
                metrics.onEvent(MetricsEvent.JoinTeam)
                checkCode(code = event.code, onSuccess = event.onSuccess)
            }

            is TeamsEvent.LeaveTeam -> {
                metrics.onEvent(MetricsEvent.LeaveTeam)
                coroutineScope.launch {
                    val result = teamsRepository.leaveTeam(getTeamId())
                    if (result is Result.Success) {
                        _teamInfo.update { Nullable(null) }
                        event.onSuccess()
                    }
                }
            }

            is TeamsEvent.SaveTeamChanges -> {
                metrics.onEvent(MetricsEvent.OnUpdateTeamInfo)
                coroutineScope.launch {
                    _isTeamInfoLoading.update { true }
                    val result = teamsRepository.updateTeam(
                        teamId = getTeamId(),
                        name = event.name,
                        imageUri = event.imageUri,
                    )
                    if (result is Result.Success) {
                        _teamInfo.update { Nullable(result.data) }
                    }
                    _isTeamInfoLoading.update { false }
                }
            }

            is TeamsEvent.UpdateInviteCode -> {
                metrics.onEvent(MetricsEvent.OnUpdateTeamInviteCode)
                shareWay = MetricsPage.AfterUpdateInviteCode
                coroutineScope.launch {
                    _isTeamInfoLoading.update { true }
                    val result = teamsRepository.updateInviteCode(getTeamId())
                    if (result is Result.Success) {
                        _teamInfo.update { Nullable(result.data) }
                        // The page variant records whether the new code follows a member deletion
                        // or a plain update.
                        _redeemCodeState.update {
                            if (event.isAfterDeletion) RedeemCodeState.UpdatedAfterDeletion
                            else RedeemCodeState.UpdatedSimply
                        }
                    }
                    _isTeamInfoLoading.update { false }
                }
            }

            is TeamsEvent.DeleteMember -> {
                metrics.onEvent(MetricsEvent.OnDeleteTeamMember)
                shareWay = MetricsPage.AfterMemberDeletion
                coroutineScope.launch {
                    _isTeamInfoLoading.update { true }
                    val result = teamsRepository.deleteMember(getTeamId(), event.memberId)
                    if (result is Result.Success) {
                        _teamInfo.update { Nullable(result.data) }
                    }
                    _isTeamInfoLoading.update { false }
                }
            }

            is TeamsEvent.UpdatePushInfo -> {
                coroutineScope.launch {
                    _isTeamInfoLoading.update { true }
                    teamsRepository.updatePushInfo(title = event.title, subtitle = event.subtitle)
                    _teamInfo.update { Nullable(it.value?.copy(pushTitle = event.title, pushSubtitle = event.subtitle)) }
                    _isTeamInfoLoading.update { false }
                }
            }

            // A failed refresh keeps whatever team was shown before.
            TeamsEvent.RefreshScreen -> {
                coroutineScope.launch {
                    _isTeamInfoLoading.update { true }
                    val result = teamsRepository.getTeamInfo()
                    if (result is Result.Success) {
                        _teamInfo.update { Nullable(result.data) }
                    }
                    _isTeamInfoLoading.update { false }
                }
            }

            is TeamsEvent.OnShareInviteCode -> {
                metrics.onEvent(MetricsEvent.ShareTeamInviteCode(shareWay, event.isShare))
            }

            is TeamsEvent.OnOpenMemberInfo -> {
                metrics.onEvent(MetricsEvent.OnOpenTeamMember)
                val member = event.member
                cacheProvider.save(
                    UserInfoModel(
                        id = member.id,
                        avatar = member.avatar,
                        name = member.name,
                        surname = member.surname,
                        lastTrained = member.lastTrained,
                    ),
                    key = member.id.toString(),
                )
                onOpenStats(teamInfo.value.value?.id, null, member.id)
            }
        }
    }

    /**
     * Falls back to 0 when no team is loaded. For example, SendPush with no team asks the
     * repository to notify team 0.
     */
    private fun getTeamId() = teamInfo.value.value?.id ?: 0

    /**
     * Takes only the screen-specific arguments; eventsFlow, repository, cache and metrics must be
     * supplied by whoever implements the factory.
     */
    fun interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            user: Value<Nullable<UserInfoModel>>,
            onOpenRating: () -> Unit,
            onOpenStats: (teamId: Int?, teamStats: Pair<Int, Int>?, userId: Int?) -> Unit,
            onBack: () -> Unit,
        ): DefaultTeamsComponent
    }
}
