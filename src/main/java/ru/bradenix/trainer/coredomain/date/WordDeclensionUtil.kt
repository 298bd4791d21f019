/*
 * Picks the Russian word form that fits a count.
 */
package ru.bradenix.trainer.coredomain.date

enum class WordDeclensionEnum(val one: String, val few: String, val many: String) {
    SECONDS("секунду", "секунды", "секунд"),
    MINUTES("минуту", "минуты", "минут"),
    HOURS("час", "часа", "часов"),
    DAYS("день", "дня", "дней"),
}

/**
 * Russian word form for a count: 1, 21 → one; 2–4, 22–24 → few; 0, 5–20, 25… → many.
 */
object WordDeclensionUtil {
    fun getWordInDeclension(wordCount: Int, wordDeclension: WordDeclensionEnum): String {
        // Only the last two digits count: 111 gives many, 121 gives one.
        val n = wordCount % 100
        return when {
            // Checked first, since 11 ends in 1 yet takes many.
            n in 11..14 -> wordDeclension.many
            n % 10 == 1 -> wordDeclension.one
            // A negative count's remainder is negative, so it falls through to many.
            n % 10 in 2..4 -> wordDeclension.few
            else -> wordDeclension.many
        }
    }
}
