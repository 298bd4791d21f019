package ru.bradenix.trainer.coreui.extension

/**
 * Example: "+79123456789" passes. Both the pattern and the first-subscriber-digit check must hold.
 */
fun String.isPhone(): Boolean {
    val phone = this.matches(Regex("^((\\+7|7|8)+([0-9]){10})\$"))
    val firstSubscriberDigitNine = getOrNull(length - 10) == '9' // first of the last 10 digits must be equal to 9
    return phone and firstSubscriberDigitNine
}
