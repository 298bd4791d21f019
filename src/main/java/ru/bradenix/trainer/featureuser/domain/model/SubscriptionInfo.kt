/*
 * Subscription end date, id and active flag, with an Empty placeholder.
 */
package ru.bradenix.trainer.featureuser.domain.model

data class SubscriptionInfo(
    val endDate: String,
    val id: Int,
    val isActive: Boolean
) {
    companion object {

        /**
         * Created once on first access, with id -1 and inactive.
         */
        val Empty: SubscriptionInfo by lazy { SubscriptionInfo("", -1, false) }
    }
}
