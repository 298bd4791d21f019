/*
 * Contract for user metrics: suspend getters return one-off values such as flags and the user
 * class, Flow getters expose values over time, onEvent reports a MetricsEvent and
 * setOnSentCallback registers a listener for them.
 */
package ru.bradenix.trainer.coredomain

import kotlinx.coroutines.flow.Flow

interface Metrics {

    suspend fun getIsChecklistCompleted(): Boolean

    suspend fun getIsFreeLessonRedirected(): Boolean

    fun isShowTgGroupBanner(): Flow<Boolean>

    fun isEnteredTgChannel(): Flow<Boolean>

    fun isAddedTgFolder(): Flow<Boolean>

    fun isGiftClaimed(): Flow<Boolean>

    fun getPhone(): Flow<String?>

    fun getEstimatedSaleTime(): Flow<Long?>

    fun getTrainCount(): Flow<Int>

    fun setOnSentCallback(callback: (MetricsEvent) -> Unit)

    /**
     * userClass defaults to null, so callers may omit it.
     */
    fun sendUserProfile(userId: Int?, name: String?, lastName: String?, userClass: Int? = null)

    suspend fun savePhone(phone: String)

    suspend fun getUserClass(): Int?

    suspend fun isAuthFromVk(): Boolean

    fun onEvent(event: MetricsEvent)
}
