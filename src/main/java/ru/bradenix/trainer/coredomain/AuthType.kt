/*
 * Lists the places that can ask for sign-in, each carrying the string ids of the sheet's title and
 * subtitle.
 */
package ru.bradenix.trainer.coredomain

import androidx.annotation.StringRes

/**
 * Where a sign-in was asked for; the sign-in sheet shows the title and subtitle of that place.
 */
sealed class AuthType(@StringRes val titleId: Int, @StringRes val subtitleId: Int) {
    /**
     * What UserAgentInterceptor sends after a token rejection.
     */
    data object SubjectsPage : AuthType(R.string.auth_type_title, R.string.auth_type_subjects_subtitle)
    data object Training : AuthType(R.string.auth_type_title, R.string.auth_type_training_subtitle)
    data object Landing : AuthType(R.string.auth_type_title, R.string.auth_type_landing_subtitle)
    data object Statistics : AuthType(R.string.auth_type_title, R.string.auth_type_statistics_subtitle)
    data object Rating : AuthType(R.string.auth_type_title, R.string.auth_type_rating_subtitle)
    data object Profile : AuthType(R.string.auth_type_title, R.string.auth_type_profile_subtitle)
    data object GptHelp : AuthType(R.string.auth_type_title, R.string.auth_type_gpt_help_subtitle)
    /**
     * Answer shows the same subtitle as Training.
     */
    data object Answer : AuthType(R.string.auth_type_title, R.string.auth_type_training_subtitle)
    data object TrainPublishSolution : AuthType(R.string.auth_type_title, R.string.auth_type_publish_subtitle)
    /**
     * A data class, so two values are equal only when isTopics matches; every value shows the
     * solved-tasks subtitle.
     */
    data class EnableSolvedTasks(val isTopics: Boolean) :
        AuthType(R.string.auth_type_title, R.string.auth_type_solved_tasks_subtitle)

    /**
     * Sealed group so a when can match both at once; they share the subjects subtitle with
     * SubjectsPage.
     */
    sealed class ImmediateAuth : AuthType(R.string.auth_type_title, R.string.auth_type_subjects_subtitle) {
        data object Vk : ImmediateAuth()
        data object Phone : ImmediateAuth()
    }
}
