/*
 * Describes each subject's teacher card as a fixed set of sealed singletons. Each card holds
 * drawable resources for the tile, header and about text, a display name, a subtitle and the
 * subject slugs. It can also hold an animated header video with a still first frame. Every subject
 * object goes through the single-slug constructor, which wraps its slug in a one-item list for the
 * primary constructor. The prefixed subtitle and the full video URL are derived from the
 * constructor arguments, and the companion's entries list fixes the order in which all eleven
 * subjects are offered.
 */
package ru.bradenix.featureaboutschool.presentation.components

import ru.bradenix.featureaboutschool.R
import ru.bradenix.trainer.coredomain.Slug

/**
 * The resource fields hold drawable ids from R; in every object declared here, firstFrameRes is
 * null exactly when animatedHeaderUrlPart is null.
 */
internal sealed class AboutSubjectData(
    val tileRes: Int,
    val headerRes: Int,
    val textRes: Int,
    val name: String,
    subtitle: String,
    val slug: List<Slug>,
    private val animatedHeaderUrlPart: String? = null,
    val firstFrameRes: Int? = null
) {
    /**
     * Shadows the constructor parameter of the same name, so callers only see the prefixed form;
     * for Math, the argument математике becomes Препод по математике.
     */
    val subtitle = "Препод по $subtitle"

    /**
     * As a getter, the string is rebuilt on each read. It is null when no video part was given;
     * otherwise it is a fixed storage prefix plus vizitka_ plus the part, so Math gives a URL
     * ending in vizitka_math_both.mp4.
     */
    val animatedHeaderUrl: String?
        get() = animatedHeaderUrlPart
            ?.let { "https://storage.yandexcloud.net/example-bucket/vizitka_$animatedHeaderUrlPart" }

    /**
     * Overload resolution picks this constructor whenever a single Slug rather than a List is
     * passed, as every object below does.
     */
    constructor(
        tileRes: Int,
        headerRes: Int,
        textRes: Int,
        name: String,
        subtitle: String,
        slug: Slug,
        animatedHeaderUrlPart: String? = null,
        firstFrameRes: Int? = null
    ) : this(
        tileRes = tileRes,
        headerRes = headerRes,
        textRes = textRes,
        name = name,
        subtitle = subtitle,
        slug = listOf(slug),
        animatedHeaderUrlPart = animatedHeaderUrlPart,
        firstFrameRes = firstFrameRes
    )

    /**
     * One of five subjects with an animated header; Literature's video is a .mov file, while the
     * other four are .mp4.
     */
    data object Math : AboutSubjectData(
        tileRes = R.drawable.maths_tile,
        headerRes = R.drawable.maths_header,
        textRes = R.drawable.maths_about_text,
        name = "Иван Петров",
        subtitle = "математике",
        slug = Slug.math,
        animatedHeaderUrlPart = "math_both.mp4",
        firstFrameRes = R.drawable.maths_first
    )

    /**
     * Subjects without animatedHeaderUrlPart, like this one, get a null animatedHeaderUrl and a
     * null firstFrameRes from the defaults.
     */
    data object Russian : AboutSubjectData(
        tileRes = R.drawable.ru_lang_tile,
        headerRes = R.drawable.ru_lang_header,
        textRes = R.drawable.ru_lang_about_text,
        name = "Нина Белова",
        subtitle = "русскому",
        slug = Slug.ru_lang
    )

    data object English : AboutSubjectData(
        tileRes = R.drawable.eng_lang_tile,
        headerRes = R.drawable.eng_lang_header,
        textRes = R.drawable.eng_lang_about_text,
        name = "Дина Соколова",
        subtitle = "английскому",
        slug = Slug.eng_lang,
        animatedHeaderUrlPart = "english.mp4",
        firstFrameRes = R.drawable.english_first
    )

    data object Informatics : AboutSubjectData(
        tileRes = R.drawable.informatics_tile,
        headerRes = R.drawable.informatics_header,
        textRes = R.drawable.informatics_about_text,
        name = "Олег Смирнов",
        subtitle = "информатике",
        slug = Slug.informatics,
        animatedHeaderUrlPart = "informatika.mp4",
        firstFrameRes = R.drawable.informatics_first
    )

    data object Chemistry : AboutSubjectData(
        tileRes = R.drawable.chemistry_tile,
        headerRes = R.drawable.chemistry_header,
        textRes = R.drawable.chemistry_about_text,
        name = "Лена Кузнецова",
        subtitle = "химии",
        slug = Slug.chemistry
    )

    data object Geography : AboutSubjectData(
        tileRes = R.drawable.geography_tile,
        headerRes = R.drawable.geography_header,
        textRes = R.drawable.geography_about_text,
        name = "Егор Волков",
        subtitle = "географии",
        slug = Slug.geography
    )

    internal data object Physics : AboutSubjectData(
        tileRes = R.drawable.physics_tile,
        headerRes = R.drawable.physics_header,
        textRes = R.drawable.physics_about_text,
        name = "Юля Морозова",
        subtitle = "физике",
        slug = Slug.physics
    )

    internal data object Biology : AboutSubjectData(
        tileRes = R.drawable.biology_tile,
        headerRes = R.drawable.biology_header,
        textRes = R.drawable.biology_about_text,
        name = "Вера Лебедева",
        subtitle = "биологии",
        slug = Slug.biology
    )

    internal data object History : AboutSubjectData(
        tileRes = R.drawable.history_tile,
        headerRes = R.drawable.history_header,
        textRes = R.drawable.history_about_text,
        name = "Рита Новикова",
        subtitle = "истории",
        slug = Slug.history
    )

    internal data object Literature : AboutSubjectData(
        tileRes = R.drawable.literature_tile,
        headerRes = R.drawable.literature_header,
        textRes = R.drawable.literature_about_text,
        name = "Алла Зайцева",
        subtitle = "литературе",
        slug = Slug.literature,
        animatedHeaderUrlPart = "literatura.mov",
        firstFrameRes = R.drawable.literature_first
    )

    data object SocialStudies : AboutSubjectData(
        tileRes = R.drawable.social_studies_tile,
        headerRes = R.drawable.social_studies_header,
        textRes = R.drawable.social_studies_about_text,
        name = "Павел Орлов",
        subtitle = "обществознанию",
        slug = Slug.social_studies,
        animatedHeaderUrlPart = "society.mp4",
        firstFrameRes = R.drawable.social_studies_first
    )

    companion object {
        // The list is lazy, so it is built on first access rather than during the class's own
        // initialization, when the nested objects might not be set yet. The order here, starting
        // with Russian then Math, differs from declaration order and is the order callers iterate.
        val entries: List<AboutSubjectData> by lazy {
            listOf(
                Russian,
                Math,
                SocialStudies,
                History,
                Informatics,
                Literature,
                English,
                Biology,
                Physics,
                Chemistry,
                Geography
            )
        }
    }
}
