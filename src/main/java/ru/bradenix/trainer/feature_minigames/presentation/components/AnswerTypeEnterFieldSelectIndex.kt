/*
 * Callback that sends its fixed index to onUpdateAnswer as a decimal string; index 2 sends "2".
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class AnswerTypeEnterFieldSelectIndex(
    private val onUpdateAnswer: (String) -> Unit,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        onUpdateAnswer(index.toString())
    }
}
