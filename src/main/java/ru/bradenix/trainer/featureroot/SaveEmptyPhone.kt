/*
 * Suspends while passing an empty phone string to the component's metrics.savePhone.
 */
package ru.bradenix.trainer.featureroot

private suspend fun saveEmptyPhone(
    component: DefaultRootComponent
) {
    component.metrics.savePhone("")
}
