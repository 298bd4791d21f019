/*
 * Carries an answer text, a nullable question and an integer source that defaults to 5 when
 * omitted.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class ExplanationBody(
    val answer: String,
    val source: Int = 5,
    val question: String?
)
