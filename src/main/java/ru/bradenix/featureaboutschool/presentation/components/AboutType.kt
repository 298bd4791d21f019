/*
 * Describes each section of an information screen as one fixed case that carries its drawable
 * resources, its display title, a video URL and a metrics page key. The URL and the key are
 * derived once per case in the constructor from the raw ids that each case passes in. The
 * companion lists every case in display order.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.annotation.DrawableRes
import ru.bradenix.featureaboutschool.R

/**
 * Each case is a data object, so the nine objects below are its only instances. The last two
 * constructor parameters are not stored as given; they only feed the derived properties.
 */
sealed class AboutType private constructor(
    @DrawableRes val tileRes: Int,
    val title: String,
    @DrawableRes val headerRes: Int,
    @DrawableRes val textRes: Int,
    @DrawableRes val firstFrameHeaderRes: Int,
    animatedHeaderId: String,
    metricsPage: String
) {
    /**
     * An empty id gives an empty string, not a URL. For example, Lessons passes "classes", which
     * becomes ".../media/classes.mp4". None of the cases here passes an empty id.
     */
    val animatedHeaderUrl: String =
        if (animatedHeaderId.isNotEmpty()) "https://storage.example/media/$animatedHeaderId.mp4"
        else ""

    /**
     * Inside this initializer, the name refers to the constructor parameter rather than to the
     * property being declared. So Schedule gives "schedule_info_page".
     */
    val metricsPage = "${metricsPage}_info_page"

    data object School : AboutType(
        tileRes = R.drawable.option0,
        title = "О школе",
        headerRes = R.drawable.option_header0,
        textRes = R.drawable.option_text0,
        firstFrameHeaderRes = R.drawable.about_school_1,
        animatedHeaderId = "about_school",
        metricsPage = "school"
    )

    data object Teachers : AboutType(
        tileRes = R.drawable.option1,
        title = "Преподы",
        headerRes = R.drawable.option_header1,
        textRes = R.drawable.option_text1,
        firstFrameHeaderRes = R.drawable.teachers_1,
        animatedHeaderId = "teachers",
        metricsPage = "teachers"
    )

    data object Lessons : AboutType(
        tileRes = R.drawable.option2,
        title = "Уроки",
        headerRes = R.drawable.option_header2,
        textRes = R.drawable.option_text2,
        firstFrameHeaderRes = R.drawable.classes_1,
        animatedHeaderId = "classes",
        metricsPage = "lessons"
    )

    data object Homeworks : AboutType(
        tileRes = R.drawable.option3,
        title = "Домашки",
        headerRes = R.drawable.option_header3,
        textRes = R.drawable.option_text3,
        firstFrameHeaderRes = R.drawable.homework_1,
        animatedHeaderId = "homework",
        metricsPage = "homework"
    )

    data object Schedule : AboutType(
        tileRes = R.drawable.option4,
        title = "Расписание",
        headerRes = R.drawable.option_header4,
        textRes = R.drawable.option_text4,
        firstFrameHeaderRes = R.drawable.timetable_1,
        animatedHeaderId = "timetable",
        metricsPage = "schedule"
    )

    /**
     * The metrics key ("tutor") does not match the video id here. The same is true for Lessons and
     * Tariffs, so the two values cannot be derived from each other.
     */
    data object Curators : AboutType(
        tileRes = R.drawable.option5,
        title = "Кураторы и тьюторы",
        headerRes = R.drawable.option_header5,
        textRes = R.drawable.option_text5,
        firstFrameHeaderRes = R.drawable.curators_and_tutors_1,
        animatedHeaderId = "curators_and_tutors",
        metricsPage = "tutor"
    )

    data object Community : AboutType(
        tileRes = R.drawable.option6,
        title = "Коммьюнити учеников",
        headerRes = R.drawable.option_header6,
        textRes = R.drawable.option_text6,
        firstFrameHeaderRes = R.drawable.community_1,
        animatedHeaderId = "community",
        metricsPage = "community"
    )

    data object Reviews : AboutType(
        tileRes = R.drawable.option7,
        title = "Отзывы",
        headerRes = R.drawable.option_header7,
        textRes = R.drawable.option_text7,
        firstFrameHeaderRes = R.drawable.reviews_1,
        animatedHeaderId = "reviews",
        metricsPage = "reviews"
    )

    data object Tariffs : AboutType(
        tileRes = R.drawable.option8,
        title = "Тарифы",
        headerRes = R.drawable.option_header8,
        textRes = R.drawable.option_text8,
        firstFrameHeaderRes = R.drawable.platform_1,
        animatedHeaderId = "platform",
        metricsPage = "tariffs"
    )

    companion object {
        // The list is built lazily because building it during class initialization could read
        // objects that are not yet initialized. Their order here sets the order of the tiles.
        val entries by lazy {
            listOf(
                School,
                Teachers,
                Lessons,
                Homeworks,
                Schedule,
                Curators,
                Community,
                Reviews,
                Tariffs,
            )
        }
    }
}
