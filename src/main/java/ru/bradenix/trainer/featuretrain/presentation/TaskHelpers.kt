package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State

/**
 * Reading the value inside composition or derived state subscribes the reader to task changes.
 */
internal fun State<Task>.readTask(): Task = value

/** The pieces of the train page name the task model Task. */
internal typealias Task = ru.bradenix.trainer.featuretrain.domain.model.TaskModel
