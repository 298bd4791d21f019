/*
 * Converts each emitted user database entity into a domain User and forwards it downstream.
 */
package ru.bradenix.trainer.featureuser.data.repository

import kotlinx.coroutines.flow.FlowCollector
import ru.bradenix.trainer.featureuser.data.local.UserEntity
import ru.bradenix.trainer.featureuser.data.local.asDomain
import ru.bradenix.trainer.featureuser.domain.model.User

class UserCollector<T: Any?>(private val downstream: FlowCollector<User?>, private val impl: UserRepositoryImpl) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null entity is forwarded as null, and the trial start date is read again on each
        // emission.
        val user = (value as UserEntity?)?.asDomain(impl.getTrialStartDate().toLong())
        downstream.emit(user)
    }
}
