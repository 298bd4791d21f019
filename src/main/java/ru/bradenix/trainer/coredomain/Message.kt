/*
 * Chat message with an optional image, typed as an answer or a question.
 */
package ru.bradenix.trainer.coredomain

data class Message(
    val id: String,
    val text: String,
    val image: String?,
    val created: String,
    val type: Type
) {
    interface Type {
        data object Answer : Type
        data object Question : Type
    }
}
