/*
 * Holds the back action as a function value that sends GoBack to the given component.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal val GoBackAction: (EgeTokComponent) -> Unit = { component ->
    component.onEvent(EgeTokEvent.GoBack)

    Unit
}
