/*
 * Suspending loader that fetches the synchronized user from the component's user repository and
 * returns it wrapped in Nullable, without reading the given scope.
 */
package ru.bradenix.trainer.feature_stats.presentation

import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.featureuser.domain.model.User

private class SyncUserLoader(
    private val component: DefaultStatsComponent
) : suspend (CoroutineScope) -> Nullable<User?> {
    override suspend fun invoke(scope: CoroutineScope) = component.userRepository.getUserSynchronized().wrap()
}
