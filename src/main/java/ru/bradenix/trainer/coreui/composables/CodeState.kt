package ru.bradenix.trainer.coreui.composables

/** State of a code input: a check is running, or the entered code was wrong. */
data class CodeState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
)
