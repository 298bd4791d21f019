/*
 * Supplies the pager's starting page, fixed at index 2 (zero-based).
 */
package ru.bradenix.trainer.feature_landing.presentation

private object PagerStateInitialPage : () -> Int {
    override fun invoke(): Int = 2
}
