/*
 * Boolean mapper that ignores its argument and returns false every time.
 */
package ru.bradenix.trainer.featureroot

private object SendVkCodeFalseTwo : (Boolean) -> Boolean {

    override fun invoke(
        value: Boolean
    ): Boolean = false

}
