/*
 * Boolean mapper that ignores its argument and always returns true.
 */
package ru.bradenix.trainer.featureroot

private object StartAuthorizationTrue : (Boolean) -> Boolean {

    override fun invoke(value: Boolean): Boolean = true

}
