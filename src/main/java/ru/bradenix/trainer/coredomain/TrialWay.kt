/*
 * Sealed set of variants, each exposing a string key; Custom wraps any caller-supplied key.
 */
package ru.bradenix.trainer.coredomain

sealed class TrialWay(val key: String) {
    data object Main : TrialWay("main_page")
    data object FailedTask : TrialWay("failed_task")
    data class Custom(private val keyValue: String) : TrialWay(key = keyValue)
}
