package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State

/**
 * Reading the value inside composition or derived state subscribes the reader to task changes.
 */
internal fun State<Task>.readTask(): Task = value
