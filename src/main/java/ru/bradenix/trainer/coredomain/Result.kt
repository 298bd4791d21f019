/*
 * Carries non-null success data or an error; Error fits any Result through covariance.
 */
package ru.bradenix.trainer.coredomain

sealed class Result<out T : Any> {
    data class Success<T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
}
