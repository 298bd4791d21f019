/*
 * Implements the teams repository by calling the teams API through apiCall and mapping each
 * successful response to a domain TeamInfo that carries the current push title and subtitle.
 * Mapping failures come back as a data error. Two coroutines started in the constructor keep the
 * in-memory user, push title and push subtitle in step with the user repository and the
 * preferences DataStore, so later calls read those fields rather than the store. The DataStore
 * also holds the kicked-by-admin flag, which creating or leaving a team resets to false. Sending a
 * push is rate-limited by a timestamp kept in this instance.
 */
package ru.bradenix.trainer.feature_teams.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await
import ru.bradenix.trainer.coredata.network.API_EXCEPTION_RESULT
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredata.utils.RetrofitUtils
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_teams.data.model.RemoveMemberBody
import ru.bradenix.trainer.feature_teams.data.model.SendPushBody
import ru.bradenix.trainer.feature_teams.data.model.asDomain
import ru.bradenix.trainer.feature_teams.di.TeamsDataStore
import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import ru.bradenix.trainer.feature_teams.domain.TeamsRepository
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * The user repository is only subscribed to in init and is not kept as a property.
 */
class TeamsRepositoryImpl(
    private val context: Context,
    private val teamsApi: TeamsApi,
    private val connectionChecker: ConnectionChecker,
    userRepository: UserRepository,

    @TeamsDataStore private val dataStore: DataStore<Preferences>,
) : TeamsRepository {

    /**
     * Cached texts passed to asDomain and sent in push requests; they start empty and are filled
     * by the collectors in init.
     */
    private var pushTitle = ""
    private var pushSubtitle = ""

    /**
     * Epoch milliseconds of the last successful push; at zero the first sendPush is far outside
     * the five-minute window and goes ahead.
     */
    private var startTime = 0L

    /**
     * Latest user from the user repository, written by the first collector in init; null until one
     * arrives.
     */
    private var user: User? = null

    init {
        val userFlow = userRepository.getUser()

        // For each non-null user the subtitle comes from the stored value, or is built from the
        // user's first and last name when none is stored; a null user replaces the cached user but
        // leaves the subtitle unchanged.
        userFlow.onEach {
            user = it
            if (it != null) {
                // Takes one snapshot of the preferences instead of collecting them, since the
                // collector below handles later changes.
                val preferences = dataStore.data.first()
                pushSubtitle = preferences[PUSH_SUBTITLE] ?: "${it.firstName} ${it.lastName} идет тренироваться"
            }
        }.launchIn(CoroutineScope(Dispatchers.Default))

        // Runs on every preferences change, so edits made by updatePushInfo reach the cached
        // fields without any other call.
        dataStore.data.onEach {
            // Waits half a second before each emission is applied.
            delay(500)

            // An absent or empty stored title falls back to the default, while the subtitle below
            // falls back only when absent and is updated only once a user is known.
            pushTitle = it[PUSH_TITLE]?.takeIf { it.isNotEmpty() } ?: "Я тренируюсь"

            if (user != null) {
                pushSubtitle = it[PUSH_SUBTITLE] ?: "${user?.firstName} ${user?.lastName} идет тренироваться"
            }
        }.launchIn(CoroutineScope(Dispatchers.Default))
    }

    /**
     * Any exception from asDomain becomes a DataException error, while an API error is passed on
     * with its original exception.
     */
    override suspend fun checkInviteCode(code: String): Result<TeamInfo> =
        when (val result = apiCall(connectionChecker.hasInternet()) {
            // The current FCM token is sent along with the invite code (empty when there is none).
            val token = fcmToken()
            teamsApi.checkInviteCode(code, token)
        }) {
            is Result.Success -> {
                try {
                    Result.Success(result.data.asDomain(pushTitle, pushSubtitle))
                } catch (e: Exception) {
                    Result.Error(ApiError.DataException())
                }
            }

            is Result.Error -> Result.Error(result.exception)
        }

    override suspend fun createTeam(name: String, imageUri: String?): Result<TeamInfo> {
        // Stores the default title and a subtitle built from the cached user's name before the
        // request is made, whatever its outcome.
        updatePushInfo("Я тренируюсь", "${user?.firstName} ${user?.lastName} идет тренироваться")

        when (val result = apiCall(connectionChecker.hasInternet()) {
            // When no avatar part is built, the request goes out through the overload without an
            // avatar.
            val file = RetrofitUtils.createFormDataFromUri(context, imageUri, "avatar")

            val token = fcmToken()

            if (file != null)
                teamsApi.createTeam(name, token, avatar = file)
            else
                teamsApi.createTeam(name, token)
        }) {
            is Result.Success -> {
                return try {
                    // A new team clears the kicked-by-admin flag; if this edit or the mapping
                    // throws, the result is a data error even though the server call succeeded.
                    dataStore.edit {
                        it[IS_KICKED_BY_ADMIN] = false
                    }

                    Result.Success(result.data.asDomain(pushTitle, pushSubtitle))
                } catch (e: Exception) {
                    Result.Error(ApiError.DataException())
                }
            }

            is Result.Error -> return Result.Error(result.exception)
        }
    }

    /**
     * Returns the team as the server reports it after the removal.
     */
    override suspend fun deleteMember(teamId: Int, memberId: Int): Result<TeamInfo> {
        when (val result = apiCall(connectionChecker.hasInternet()) {
            teamsApi.removeMember(teamId, RemoveMemberBody(memberId))
        }) {
            is Result.Success -> {
                return try {
                    Result.Success(result.data.asDomain(pushTitle, pushSubtitle))
                } catch (e: Exception) {
                    Result.Error(ApiError.DataException())
                }
            }

            is Result.Error -> return Result.Error(result.exception)
        }
    }

    /**
     * This method has no error result: both a failed request and an unmappable response yield
     * TeamInfo.Demo.
     */
    override suspend fun getTeamInfo(): Result<TeamInfo> {
        when (val result = apiCall(connectionChecker.hasInternet()) { teamsApi.getMyTeam() }) {
            is Result.Success -> {
                return try {
                    Result.Success(result.data.asDomain(pushTitle, pushSubtitle))
                } catch (e: Exception) {
                    Result.Success(TeamInfo.Demo)
                }
            }

            is Result.Error -> return Result.Success(TeamInfo.Demo)
        }
    }

    /**
     * Emits false until the flag has been written, and emits again on each preferences change.
     */
    override fun isKickedByAdmin(): Flow<Boolean> =
        dataStore.data.map { it[IS_KICKED_BY_ADMIN] ?: false }

    override suspend fun leaveTeam(teamId: Int): Result<Unit> {
        when (val result = apiCall(connectionChecker.hasInternet()) {
            // Removes the current user through the same endpoint used to delete a member, using
            // the cached user's id, or 0 when no user is loaded.
            teamsApi.removeMember(teamId, RemoveMemberBody(user?.id ?: 0))
        }) {
            is Result.Success -> {
                return try {
                    dataStore.edit {
                        it[IS_KICKED_BY_ADMIN] = false
                    }

                    Result.Success(Unit)
                } catch (e: Exception) {
                    Result.Error(ApiError.DataException())
                }
            }

            is Result.Error -> return Result.Error(result.exception)
        }
    }

    override suspend fun sendPush(
        teamId: Int,
        memberId: Int?,
    ): Result<Unit> {
        // 1000 * 60 * 5 is 300000 ms. For example, with the last push at 1000000, a call at
        // 1250000 is 250000 ms later and returns API_EXCEPTION_RESULT, while a call at 1400000
        // goes ahead.
        if (System.currentTimeMillis() - startTime <= 1000 * 60 * 5) {
            return API_EXCEPTION_RESULT
        } else {
            when (val result = apiCall(connectionChecker.hasInternet()) {
                teamsApi.sendPush(teamId, SendPushBody(pushTitle, pushSubtitle, memberId))
            }) {
                is Result.Success -> {
                    // Only a successful send starts a new window, so a failed attempt can be
                    // repeated at once.
                    startTime = System.currentTimeMillis()
                    return Result.Success(Unit)
                }
                is Result.Error -> return Result.Error(result.exception)
            }
        }
    }

    override suspend fun updateInviteCode(teamId: Int): Result<TeamInfo> {
        when (val result = apiCall(connectionChecker.hasInternet()) { teamsApi.updateInviteCode(teamId) }) {
            is Result.Success -> {
                return try {
                    Result.Success(result.data.asDomain(pushTitle, pushSubtitle))
                } catch (e: Exception) {
                    Result.Error(ApiError.DataException())
                }
            }

            is Result.Error -> return Result.Error(result.exception)
        }
    }

    /**
     * Writes both texts in one edit; the cached fields are not set here but follow through the
     * collector in init.
     */
    override suspend fun updatePushInfo(title: String, subtitle: String) {
        dataStore.edit {
            it[PUSH_TITLE] = title
            it[PUSH_SUBTITLE] = subtitle
        }
    }

    override suspend fun updateTeam(
        teamId: Int,
        name: String,
        imageUri: String?,
    ): Result<TeamInfo> {
        // Unlike in createTeam, the avatar part is built before apiCall is entered.
        val file = RetrofitUtils.createFormDataFromUri(context, imageUri, "avatar")

        when (val result = apiCall(connectionChecker.hasInternet()) {
            if (file != null) {
                teamsApi.updateTeamInfo(
                    teamId = teamId,
                    name = name,
                    avatar = file,
                )
            } else {
                teamsApi.updateTeamInfo(
                    teamId = teamId,
                    name = name,
                )
            }
        }) {
            is Result.Success -> {
                return try {
                    Result.Success(result.data.asDomain(pushTitle, pushSubtitle))
                } catch (e: Exception) {
                    Result.Error(ApiError.DataException())
                }
            }

            is Result.Error -> return Result.Error(result.exception)
        }
    }

    /** The device's push token; where the messaging service gives none the request goes without it. */
    private suspend fun fcmToken() = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrDefault("")
}
