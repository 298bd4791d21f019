package ru.bradenix.trainer.featurebookmarks.presentation

/**
 * Milliseconds: 300_000 ms is 300 seconds, or five minutes.
 */
private const val TIMEOUT_MILLIS = 300_000
