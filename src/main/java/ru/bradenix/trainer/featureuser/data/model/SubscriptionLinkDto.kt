/*
 * Wraps one form_url string in a data-class value.
 */
package ru.bradenix.trainer.featureuser.data.model

data class SubscriptionLinkDto(
    val form_url: String
)
