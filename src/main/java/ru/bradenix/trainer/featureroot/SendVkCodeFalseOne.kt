/*
 * Boolean mapper that discards its input and always yields false.
 */
package ru.bradenix.trainer.featureroot

private object SendVkCodeFalseOne : (Boolean) -> Boolean {

    override fun invoke(
        value: Boolean
    ): Boolean = false

}
