package ru.bradenix.trainer.featureuser.domain.model

/**
 * The token is kept with the profile and read by the token provider.
 */
data class User(
    val firstName: String,
    val lastName: String,
    val token: String,
    val id: Int,
    val avatar: String?,
    val isPremium: Boolean,
    val trialStartDate: Long,
    val isBoughtCourses: Boolean
) {
    // реклама не показывается при подписке или купленных курсах
    fun isNeedShowAds(): Boolean = !isPremium && !isBoughtCourses
}
