package ru.bradenix.trainer.featuretrain.data.model

import q4.b_2

/**
 * Renaming validAnswer is harmless because b_2 pins it to the valid_answer key.
 */
data class ValidAnswer(
    @b_2("id")
    val id: Int,
    @b_2("valid_answer")
    val validAnswer: String
)
