package ru.bradenix.trainer.coreui

import ru.bradenix.trainer.coredomain.MetricsPage

/** Outbound links the screens open, and the labels of the buttons that open them. */
object Constants {
    /** The free-lesson bot link for a training between-tasks banner shown on the given way. */
    fun FreeTgBetween(way: String) = "https://t.me/example_school_bot?start=app_android_trainer_${way}_between"

    /** Label of the button sharing the web trainer after a correct answer on [page]. */
    fun OpenTrainer(page: MetricsPage) = "Открыть тренажёр"

    /** Label of the button taking the user from [page] to the free lesson. */
    fun Redirect(page: MetricsPage) = "Записаться на урок"

    /** The school's Telegram group, opened from [page]. */
    fun TgGroup(page: MetricsPage) = "https://t.me/+ExampleGroupInvite"

    /** Label of the button opening [TgGroup] from [page]. */
    fun CopyLink(page: MetricsPage) = "Группа в Telegram"

    /** Stock team avatars offered when a team picks its picture: the app's own drawables, which both the image loader and the upload read. */
    val defaultAvatars = (1..8).map { "android.resource://ru.bradenix.trainer/drawable/team_avatar_$it" }
}
