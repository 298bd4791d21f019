/*
 * Error fallback that ignores the throwable and always returns SubscriptionInfo.Empty.
 */
package ru.bradenix.trainer.featureuser.data.repository

import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo

object EmptyCourseSubscriptionFallback {
    operator fun invoke(it: Throwable): SubscriptionInfo {
        return SubscriptionInfo.Empty
    }
}
