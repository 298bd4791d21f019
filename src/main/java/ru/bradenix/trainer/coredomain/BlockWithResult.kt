package ru.bradenix.trainer.coredomain

/**
 * A callback that receives one result value, as `Result.onError`/`onSuccess` hand it on.
 */
typealias BlockWithResult<T> = (T) -> Unit
