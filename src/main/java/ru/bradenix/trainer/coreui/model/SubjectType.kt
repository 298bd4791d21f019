/*
 * Catalogues the subjects the app trains for, tying each one to its Russian and English names, a
 * Russian form for use inside sentences, and a set of drawable resource ids. Per-subject teacher
 * assets (card, photo, link icon with link string, and title) are picked by when blocks with no
 * else branch, so a new entry fails to compile until each of them covers it. The companion
 * converts names, account numbers and numeric ids into entries, and entries into numeric ids,
 * while toSlug maps entries to domain Slug values. Every lookup into an entry falls back to
 * PHYSICS instead of failing, and Slug.toSubjectType closes the loop by matching a slug's name
 * against the English names.
 */
package ru.bradenix.trainer.coreui.model

import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coredomain.Slug

/**
 * Constructor values are positional: Russian name, English key, then icon, wave background and
 * train banner drawable ids, then the Russian name in the form used inside a sentence, e.g.
 * "Физике" for "Физика". The English key is also the string that get(name) and Slug.toSubjectType
 * match, so it has to stay equal to the matching Slug name, or the conversion silently turns into
 * PHYSICS.
 */
enum class SubjectType(
    val subjectNameRu: String,
    val subjectNameEng: String,
    val iconRes: Int,
    val waveBackgroundRes: Int,
    val trainBannerRes: Int,
    val subjectNameRuForText: String
) {
    PHYSICS(
        "Физика",
        "physics",
        CoreUiResources.drawable.ic_physics,
        CoreUiResources.drawable.physics,
        CoreUiResources.drawable.banner_physics,
        "Физике"
    ),
    HISTORY(
        "История",
        "history",
        CoreUiResources.drawable.ic_history,
        CoreUiResources.drawable.history,
        CoreUiResources.drawable.banner_history,
        "Истории"
    ),
    LITERATURE(
        "Литература",
        "literature",
        CoreUiResources.drawable.ic_literature,
        CoreUiResources.drawable.literature,
        CoreUiResources.drawable.banner_literature,
        "Литературе"
    ),
    INFORMATICS(
        "Информатика",
        "informatics",
        CoreUiResources.drawable.ic_informatics,
        CoreUiResources.drawable.informatics,
        CoreUiResources.drawable.banner_informatics,
        "Информатике"
    ),
    GEOGRAPHY(
        "География",
        "geography",
        CoreUiResources.drawable.ic_geography,
        CoreUiResources.drawable.geography,
        CoreUiResources.drawable.banner_geography,
        "Географии"
    ),
    SOCIETY(
        "Обществознание",
        "social_studies",
        CoreUiResources.drawable.ic_society,
        CoreUiResources.drawable.society,
        CoreUiResources.drawable.banner_society,
        "Обществознанию"
    ),
    CHEMISTRY(
        "Химия",
        "chemistry",
        CoreUiResources.drawable.ic_chemistry,
        CoreUiResources.drawable.chemistry,
        CoreUiResources.drawable.banner_chemistry,
        "Химии"
    ),
    /**
     * BASIC_MATHS and PROFILE_MATHS share the icon, the banner and every teacher asset below; they
     * differ only in names, wave background, slug and id.
     */
    BASIC_MATHS(
        "Базовая математика",
        "math",
        CoreUiResources.drawable.ic_maths,
        CoreUiResources.drawable.maths,
        CoreUiResources.drawable.banner_math,
        "Базовой математике"
    ),
    PROFILE_MATHS(
        "Профильная математика",
        "profile_math",
        CoreUiResources.drawable.ic_maths,
        CoreUiResources.drawable.profile_maths,
        CoreUiResources.drawable.banner_math,
        "Профильной математике"
    ),
    BIOLOGY(
        "Биология",
        "biology",
        CoreUiResources.drawable.ic_biology,
        CoreUiResources.drawable.biology,
        CoreUiResources.drawable.banner_biology,
        "Биологии"
    ),
    ENGLISH(
        "Английский язык",
        "eng_lang",
        CoreUiResources.drawable.ic_english,
        CoreUiResources.drawable.english,
        CoreUiResources.drawable.banner_english,
        "Английскому языку"
    ),
    RUSSIAN(
        "Русский язык",
        "ru_lang",
        CoreUiResources.drawable.ic_russian,
        CoreUiResources.drawable.russian,
        CoreUiResources.drawable.banner_russian,
        "Русскому языку"
    );

    /**
     * Both maths entries map to the same card, and the lack of an else branch forces any new entry
     * to be listed here.
     */
    fun getTeacherCard(): Int {
        return when (this) {
            PHYSICS -> CoreUiResources.drawable.teacher_card_physics
            HISTORY -> CoreUiResources.drawable.teacher_card_history
            LITERATURE -> CoreUiResources.drawable.teacher_card_literature
            INFORMATICS -> CoreUiResources.drawable.teacher_card_informatics
            GEOGRAPHY -> CoreUiResources.drawable.teacher_card_geography
            SOCIETY -> CoreUiResources.drawable.teacher_card_society
            CHEMISTRY -> CoreUiResources.drawable.teacher_card_chemistry
            BASIC_MATHS -> CoreUiResources.drawable.teacher_card_maths
            PROFILE_MATHS -> CoreUiResources.drawable.teacher_card_maths
            BIOLOGY -> CoreUiResources.drawable.teacher_card_biology
            ENGLISH -> CoreUiResources.drawable.teacher_card_english
            RUSSIAN -> CoreUiResources.drawable.teacher_card_russian
        }
    }
    fun getTeacherPhoto(): Int {
        return when (this) {
            PHYSICS -> CoreUiResources.drawable.teacher_physics
            HISTORY -> CoreUiResources.drawable.teacher_history
            LITERATURE -> CoreUiResources.drawable.teacher_literature
            INFORMATICS -> CoreUiResources.drawable.teacher_informatics
            GEOGRAPHY -> CoreUiResources.drawable.teacher_geography
            SOCIETY -> CoreUiResources.drawable.teacher_society
            CHEMISTRY -> CoreUiResources.drawable.teacher_chemistry
            BASIC_MATHS -> CoreUiResources.drawable.teacher_maths
            PROFILE_MATHS -> CoreUiResources.drawable.teacher_maths
            BIOLOGY -> CoreUiResources.drawable.teacher_biology
            ENGLISH -> CoreUiResources.drawable.teacher_english
            RUSSIAN -> CoreUiResources.drawable.teacher_russian
        }
    }

    /**
     * Computed on every read, returning a new pair of the link icon drawable and the link string;
     * the two maths entries share both halves.
     */
    val teacherTg: Pair<Int, String> get() {
        val icon = when (this) {
            PHYSICS -> CoreUiResources.drawable.teacher_tg_physics
            HISTORY -> CoreUiResources.drawable.teacher_tg_history
            LITERATURE -> CoreUiResources.drawable.teacher_tg_literature
            INFORMATICS -> CoreUiResources.drawable.teacher_tg_informatics
            GEOGRAPHY -> CoreUiResources.drawable.teacher_tg_geography
            SOCIETY -> CoreUiResources.drawable.teacher_tg_society
            CHEMISTRY -> CoreUiResources.drawable.teacher_tg_chemistry
            BASIC_MATHS -> CoreUiResources.drawable.teacher_tg_maths
            PROFILE_MATHS -> CoreUiResources.drawable.teacher_tg_maths
            BIOLOGY -> CoreUiResources.drawable.teacher_tg_biology
            ENGLISH -> CoreUiResources.drawable.teacher_tg_english
            RUSSIAN -> CoreUiResources.drawable.teacher_tg_russian
        }

        val link = when (this) {
            PHYSICS -> "https://t.me/+exampleInvite01"
            HISTORY -> "https://t.me/+exampleInvite02"
            LITERATURE -> "https://t.me/+exampleInvite03"
            INFORMATICS -> "https://t.me/+exampleInvite04"
            GEOGRAPHY -> "https://t.me/+exampleInvite05"
            SOCIETY -> "https://t.me/+exampleInvite06"
            CHEMISTRY -> "https://t.me/+exampleInvite07"
            BASIC_MATHS -> "https://t.me/+exampleInvite08"
            PROFILE_MATHS -> "https://t.me/+exampleInvite08"
            BIOLOGY -> "https://t.me/+exampleInvite09"
            ENGLISH -> "https://t.me/+exampleInvite10"
            RUSSIAN -> "https://t.me/+exampleInvite11"
        }
        return Pair(icon, link)
    }

    fun getTeacherTitle(): String {
        return when (this) {
            PHYSICS -> "Физика с\u00A0Верой"
            HISTORY -> "История с\u00A0Галей"
            LITERATURE -> "Литература с\u00A0Ритой"
            INFORMATICS -> "Информатика с\u00A0Петей"
            GEOGRAPHY -> "География с\u00A0Лёшей"
            SOCIETY -> "Обществознание с\u00A0Юлей"
            CHEMISTRY -> "Химия с\u00A0Ниной"
            BASIC_MATHS -> "Математика с\u00A0Костей"
            PROFILE_MATHS -> "Математика с\u00A0Костей"
            BIOLOGY -> "Биология с\u00A0Зоей"
            ENGLISH -> "Английский язык с\u00A0Лилией"
            RUSSIAN -> "Русский язык с\u00A0Олей"
        }
    }

    /**
     * Each target Slug name equals the entry's subjectNameEng, so calling toSubjectType on the
     * result gives back the same entry, e.g. SOCIETY to social_studies and back to SOCIETY.
     */
    fun toSlug(): Slug = when (this) {
        PHYSICS -> Slug.physics
        HISTORY -> Slug.history
        LITERATURE -> Slug.literature
        INFORMATICS -> Slug.informatics
        GEOGRAPHY -> Slug.geography
        SOCIETY -> Slug.social_studies
        CHEMISTRY -> Slug.chemistry
        BASIC_MATHS -> Slug.math
        PROFILE_MATHS -> Slug.profile_math
        BIOLOGY -> Slug.biology
        ENGLISH -> Slug.eng_lang
        RUSSIAN -> Slug.ru_lang
    }

    companion object {
        // Matches the Russian or English name case-insensitively, falling back to PHYSICS
        fun get(name: String): SubjectType {
            // Both sides go through Kotlin's locale-independent lowercase(), so "ФИЗИКА" and
            // "Physics" both match. An empty string also ends in PHYSICS, so a caller cannot tell
            // a miss from a real match.
            return entries.find {
                it.subjectNameRu.lowercase() == name.lowercase() ||
                        it.subjectNameEng.lowercase() == name.lowercase()
            } ?: PHYSICS
        }

        /**
         * Account numbers follow their own order, separate from id: account 1 is RUSSIAN, while
         * RUSSIAN.id is 2. Only 1 to 11 are mapped, none of them to BASIC_MATHS, and any other
         * number yields PHYSICS.
         */
        fun getByAccount(tokAccountId: Int): SubjectType {
            return when (tokAccountId) {
                1 -> RUSSIAN
                2 -> SOCIETY
                3 -> BIOLOGY
                4 -> ENGLISH
                5 -> INFORMATICS
                6 -> LITERATURE
                7 -> HISTORY
                8 -> PROFILE_MATHS
                9 -> CHEMISTRY
                10 -> PHYSICS
                11 -> GEOGRAPHY
                else -> PHYSICS
            }
        }

        /**
         * Declared as a member extension inside the companion, so outside the enum it can only be
         * reached with the companion in scope; getId below wraps it for plain calls. It is the
         * exact inverse of get(subjectId) for all twelve entries, e.g. PROFILE_MATHS.id is 3 and
         * get(3) is PROFILE_MATHS.
         */
        val SubjectType.id: Int
            get() = when (this) {
                PHYSICS -> 5; HISTORY -> 1; LITERATURE -> 10
                INFORMATICS -> 9; GEOGRAPHY -> 12; SOCIETY -> 4
                CHEMISTRY -> 7; BASIC_MATHS -> 11; PROFILE_MATHS -> 3
                BIOLOGY -> 6; ENGLISH -> 8; RUSSIAN -> 2
            }

        /** [id] in the call form the root and bookmarks components use. */
        @JvmName("idOf")
        fun getId(subjectType: SubjectType) = subjectType.id

        /**
         * Ids outside 1 to 12, including 0 and negatives, return PHYSICS, whose own id is 5, so to
         * a caller a bad id looks the same as id 5.
         */
        fun get(subjectId: Int): SubjectType {
            return when (subjectId) {
                1 -> HISTORY
                2 -> RUSSIAN
                3 -> PROFILE_MATHS
                4 -> SOCIETY
                5 -> PHYSICS
                6 -> BIOLOGY
                7 -> CHEMISTRY
                8 -> ENGLISH
                9 -> INFORMATICS
                10 -> LITERATURE
                11 -> BASIC_MATHS
                12 -> GEOGRAPHY
                else -> PHYSICS
            }
        }
    }
}

/**
 * Goes through get(name), so it relies on every Slug name equalling some subjectNameEng; a slug
 * with no match becomes PHYSICS.
 */
fun Slug.toSubjectType(): SubjectType {
    val name = this.name
    return SubjectType.get(name)
}
