/*
 * Flow adapter that collects the upstream entity flow through UserCollector, so collectors receive
 * domain User values or null.
 */
package ru.bradenix.trainer.featureuser.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.bradenix.trainer.featureuser.domain.model.User

class UserFlow<T: Any?>(private val upstream: Flow<T>, private val impl: UserRepositoryImpl) : Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
        upstream.collect(UserCollector(collector, impl))
    }
}
