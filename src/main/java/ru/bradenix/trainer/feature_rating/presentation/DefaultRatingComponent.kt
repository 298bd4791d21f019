/*
 * Drives a paged rating screen for either users or teams, holding the current user, the selected
 * rating type, the loaded list and a loading flag as observable values. Every input arrives
 * through onEvent. A type or user change goes through setRatingType, which resets paging and calls
 * loadRating after a pause, while LoadNewRating calls loadRating directly to append the next page.
 * The paging fields and the two jobs are shared by these calls, so each new request cancels the
 * one in flight.
 */
package ru.bradenix.trainer.feature_rating.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.feature_rating.domain.RatingList
import ru.bradenix.trainer.feature_rating.domain.RatingRepository
import ru.bradenix.trainer.feature_rating.domain.RatingType
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

class DefaultRatingComponent @AssistedInject constructor(
    @Assisted componentContext: ComponentContext,
    @Assisted private val onGoBack: () -> Unit,
    @Assisted override val isForTeams: Boolean,
    private val ratingRepository: RatingRepository,
    private val userRepository: UserRepository,
    private val eventsFlow: EventsFlow
) : ComponentContext by componentContext, RatingComponent {

    @AssistedFactory
    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            onGoBack: () -> Unit,
            isForTeams: Boolean
        ): DefaultRatingComponent
    }

    /**
     * Count of entries already paged in; it grows by 10 for each non-empty page, so the third page
     * is requested with offset 20.
     */
    private var ratingOffset = 0
    /**
     * Set when a page comes back empty; while true, loadRating does nothing until setRatingType
     * clears it.
     */
    private var endReached = false
    /**
     * Only one page fetch runs at a time, because loadRating and setRatingType cancel this job
     * before starting another.
     */
    private var ratingJob: Job? = null
    /**
     * Relaunching cancels the pending switch, so only the last of several quick switches leads to
     * a load.
     */
    private var ratingDebounceJob: Job? = null

    private val _user = MutableValue(Nullable<User>(null))
    override val user: Value<Nullable<User>> = _user

    private val _isRatingLoading = MutableValue(true)
    override val isRatingLoading: Value<Boolean> = _isRatingLoading

    private val _ratingType = MutableValue<RatingType>(RatingType.Month)
    override val ratingType: Value<RatingType> = _ratingType

    private val _rating = MutableValue(RatingList.default)
    override val rating: Value<RatingList> = _rating

    init {
        // Blocks the constructing thread until the stored user is read, so the value is filled
        // before any observer reads it.
        _user.update { runBlocking { userRepository.getUserSynchronized().wrap() } }
        userRepository.getUser().onEach { user ->
            _user.update { user.wrap() }
            // Each user emission restarts paging for the current type.
            onEvent(RatingEvent.UpdateRating)
        }.launchIn(coroutineScope)
    }

    private fun setRatingType(type: RatingType) {
        ratingDebounceJob?.cancel()
        ratingDebounceJob = coroutineScope.launch {
            // Stops a fetch of the same type from appending to the list that is about to be
            // cleared.
            ratingJob?.cancel()
            endReached = false
            ratingOffset = 0
            _ratingType.update { type }
            _rating.update { RatingList.default }
            // Debounce quick type switches before loading the first page
            delay(400)
            loadRating()
        }
    }

    override fun onEvent(event: RatingEvent) {
        when {
            event == RatingEvent.LoadNewRating -> loadRating()
            event == RatingEvent.OnBack -> onGoBack()
            event is RatingEvent.UpdateRatingType -> setRatingType(event.type)
            event == RatingEvent.Authorize -> eventsFlow.sendAuthEvent(AuthType.Rating)
            // Reselecting the current type clears the list and reloads it from offset 0.
            event == RatingEvent.UpdateRating -> setRatingType(ratingType.value)
        }
    }

    private fun loadRating() {
        if (!endReached) {
            ratingJob?.cancel()
            ratingJob = coroutineScope.launch(Dispatchers.IO) {
                // Captured before the delay so that the response can be checked against the type
                // selected when it arrives.
                val type = ratingType.value
                // A LoadNewRating arriving during this pause cancels this job and starts the wait
                // again.
                delay(300)
                _isRatingLoading.update { true }
                val result = if (!isForTeams) {
                    ratingRepository.getRatingByType(
                        10,
                        ratingOffset,
                        type
                    )
                } else {
                    ratingRepository.getTeamsRatingByType(
                        10,
                        ratingOffset,
                        type
                    )
                }
                // A failed result leaves the offset and the list unchanged, so the next
                // LoadNewRating requests the same page.
                if (result is Result.Success) {
                    // Results for a type that is no longer selected are dropped
                    if (type == ratingType.value) {
                        if (result.data.users.isEmpty()) {
                            endReached = true
                        } else {
                            ratingOffset += 10
                            _rating.update { list ->
                                list.copy(
                                    student = result.data.student,
                                    users = (list.users + result.data.users).distinctBy { it.id }
                                )
                            }
                        }
                    } else {
                        // Resets paging so that the newly selected type starts from its first
                        // page.
                        ratingOffset = 0
                        endReached = false
                    }
                }
                _isRatingLoading.update { false }
            }
        }
    }
}
