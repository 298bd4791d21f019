package ru.bradenix.trainer.coreui

/** Outbound links the screens open. */
object Constants {
    /** The free-lesson bot link for a training between-tasks banner shown on the given way. */
    fun FreeTgBetween(way: String) = "https://t.me/example_school_bot?start=app_android_trainer_${way}_between"
}
