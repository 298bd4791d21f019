/*
 * Boolean mapper that discards its input and always yields true.
 */
package ru.bradenix.trainer.featureroot

private object SendVkCodeTrue : (Boolean) -> Boolean {

    override fun invoke(
        value: Boolean
    ): Boolean = true

}
