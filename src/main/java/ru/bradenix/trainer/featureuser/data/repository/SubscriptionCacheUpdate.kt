/*
 * Recomputes the cached user's active flag from a subscription response and writes the updated
 * entity to the local user table.
 */
package ru.bradenix.trainer.featureuser.data.repository

import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.featureuser.data.local.asDatabaseEntity
import ru.bradenix.trainer.featureuser.data.model.SubscriptionInfoDto

class SubscriptionCacheUpdate(private val impl: UserRepositoryImpl, private val info: SubscriptionInfoDto) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns without writing when no synchronized user is available.
        val userSynchronized = impl.getUserSynchronized() ?: return
        // True only when end_date parses to a time not earlier than now. A null end_date or null
        // parsed date leaves it null, which counts as inactive.
        val isActive = info.end_date?.let {
            DateFormat.getFormattedDate("yyyy-MM-dd", it)
        }?.time?.let { it >= System.currentTimeMillis() }
        // Both checks must hold. For example, is_active true with an end_date of yesterday stores
        // false.
        val entity = userSynchronized.asDatabaseEntity().copy(isActive = info.is_active && isActive == true)
        impl.userDao.cacheUser(entity)
    }
}
