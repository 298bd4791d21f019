/*
 * Subscription-link request body whose every field has a default value.
 */
package ru.bradenix.trainer.featureuser.data.model

data class SubscriptionLinkRequest(
    val count_months: Int = 1,
    val auto_renewal: Boolean = true,
    val payment_type: Int = 3,
    val source: String = "android",
    val bank_type: Int = 1
)
