/*
 * Adds helpers over Result. getOrNull narrows to Success or null, while onError and onSuccess run
 * their block only on the matching case and return the same result for chaining.
 */
package ru.bradenix.trainer.coredomain

fun <T : Any> Result<T>.getOrNull(): Result.Success<T>? {
    return when (this) {
        is Result.Success -> this
        is Result.Error -> null
    }
}

fun <T : Any> Result<T>.onError(block: BlockWithResult<Result.Error>): Result<T> {
    return this.also { result ->
        if (result is Result.Error) {
            block(result)
        }
    }
}
inline fun <T : Any> Result<T>.onSuccess(block: BlockWithResult<Result.Success<T>>): Result<T> {
    return this.also { result ->
        if (result is Result.Success) {
            block(result)
        }
    }
}
