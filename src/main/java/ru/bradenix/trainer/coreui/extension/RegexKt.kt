package ru.bradenix.trainer.coreui.extension

/**
 * Example: "+79123456789" passes. Both the pattern and the index-2 check must hold.
 */
fun String.isPhone(): Boolean {
    val phone = this.matches(Regex("^((\\+7|7|8)+([0-9]){10})\$"))
    val thirdDigitNine = getOrNull(2) == '9' // 3rd (index=2) digit must be equal to 9
    return phone and thirdDigitNine
}
