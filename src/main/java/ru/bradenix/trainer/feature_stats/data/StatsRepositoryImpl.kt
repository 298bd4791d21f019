/*
 * Loads personal and team training statistics from StatsApi and TeamStatsApi and maps the
 * responses into domain models. Each network call runs through apiCall, and its successful payload
 * is transformed with mapCatching. Some methods then use the private onError helper to turn a
 * Result.Error into a success holding placeholder or demo data. Subject statistics are matched
 * against, and ordered by, the local list from SubjectsProvider. The calendar methods call the
 * matching stats methods to fill in totals. The personal calendar also pushes the current month's
 * day string to TrainDaysWidgetUpdater, and sendPush keeps a cooldown timestamp in startTime.
 */
package ru.bradenix.trainer.feature_stats.data

import java.time.YearMonth
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import ru.bradenix.trainer.coredata.network.API_EXCEPTION_RESULT
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredata.network.mapCatching
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.SubjectsProvider
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.feature_stats.data.model.SendPushBody
import ru.bradenix.trainer.feature_stats.data.model.asDomain
import ru.bradenix.trainer.feature_stats.domain.CalendarModel
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStatItem
import ru.bradenix.trainer.feature_stats.domain.LastTrainModel
import ru.bradenix.trainer.feature_stats.domain.StatsRepository
import ru.bradenix.trainer.feature_stats.domain.SubjectStat
import ru.bradenix.trainer.feature_stats.domain.TrainDaysWidgetUpdater
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

internal class StatsRepositoryImpl(
    private val api: StatsApi,
    private val teamApi: TeamStatsApi,
    private val checkConnection: ConnectionChecker,
    private val subjectsRepository: SubjectsProvider,
    private val widgetUpdater: TrainDaysWidgetUpdater,
    private val userRepository: UserRepository,
) : StatsRepository {

    /**
     * Epoch milliseconds of the last successful push. It starts at 0, so the first sendPush is
     * never held back, because the current time minus 0 is far above 300000.
     */
    private var startTime: Long = 0

    /**
     * The widget text is the string form of the calendar's trainDays. getUserCurrentMonthTrainDays
     * and loadTrainCalendar both use it, so they write the same format.
     */
    private fun toDaysString(trainCalendar: CalendarModel) = trainCalendar
        .trainDays
        .toString()

    override suspend fun getDetailedSubjectStats(subjectStat: SubjectStat): Result<DetailedSubjectStat> {
        val hasInternet = checkConnection.hasInternet()
        return apiCall(hasInternet) {
            // The user id is read inside the apiCall block, so a missing stored user throws there
            // and not before the call.
            val userId = userRepository.getUserSynchronized()?.id
                ?: throw IllegalArgumentException("no token specified")
            api.getDetailedSubjectStats(subjectStat.subjectModel.id, userId)
        }.mapCatching {
            // The three counts come from the SubjectStat that was passed in, not from the
            // response; only the per-task items are taken from the server.
            DetailedSubjectStat(
                subjectStat.subjectModel,
                subjectStat.semicorrectCount,
                subjectStat.correctCount,
                subjectStat.incorrectCount,
                // items with a value above 100 are dropped
                it.mapNotNull { item ->
                    item.takeIf { item.value <= 100 }?.asDomain()
                }
            )
        }.onError {
            // placeholder data shown when the stats can't be loaded
            val itemsCount = when (subjectStat.subjectModel.slug) {
                // The when is an expression over Slug, so it must cover every entry: a new Slug
                // value will not compile until it gets an item count here.
                Slug.math,
                Slug.history -> 21
                Slug.profile_math -> 19
                Slug.literature -> 11
                Slug.ru_lang,
                Slug.biology -> 28
                Slug.physics -> 26
                Slug.social_studies -> 25
                Slug.informatics -> 27
                Slug.geography -> 29
                Slug.chemistry -> 34
                Slug.eng_lang -> 42
            }
            // kimValue runs from 1 to itemsCount; for Slug.literature that is 1 to 11.
            val testData = (0 until itemsCount).map {
                // Every placeholder item has taskId -1 and identical counts; only kimValue
                // differs.
                DetailedSubjectStatItem(
                    taskId = -1,
                    kimValue = it + 1,
                    completed = 111,
                    incorrectCount = 32,
                    semicorrectCount = 11,
                    correctCount = 12
                )
            }
            val data = DetailedSubjectStat(
                subjectStat.subjectModel,
                subjectStat.semicorrectCount,
                subjectStat.correctCount,
                subjectStat.incorrectCount,
                testData
            )
            // Any Result.Error from the request or the mapping reaches callers as this success.
            return@onError Result.Success(data)
        }
    }

    override suspend fun getLastTrains(userId: Int?): Result<List<LastTrainModel>> {
        return if (userId == null) {
            // Without a user id no request is made, and five LastTrainModel.Demo entries are
            // returned.
            Result.Success(List(5) { LastTrainModel.Demo() })
        } else {
            // This call passes the checker itself, while the other calls here first call
            // hasInternet() and pass its result.
            apiCall(checkConnection) {
                api.getLastTrains()
            }.mapCatching {
                // The server order is reversed after mapping, so a response [a, b, c] reaches
                // callers as [c, b, a].
                it.map { data -> data.asDomain() }.reversed()
            }
        }
    }

    override suspend fun getStudentTeamSubjectsStats(
        studentId: Int,
        year: Int,
        month: Int
    ): Result<List<SubjectStat>> {
        // first() takes a single emission of the subjects flow. That list decides which stats
        // appear and in what order; subjects with no matching id in the response are dropped.
        val subjects = subjectsRepository
            .subjects()
            .first()

        val hasInternet = checkConnection.hasInternet()
        // There is no onError fallback, so failures reach the caller, and
        // loadStudentTeamTrainCalendar then uses a total of 0.
        return apiCall(hasInternet) {
            teamApi.getStudentSubjectStats(
                studentId = studentId,
                month = month,
                year = year
            )
        }.mapCatching { data ->
            subjects.mapNotNull { subject ->
                data.find { it.id == subject.id }?.asDomain(subject.order)
            }
        }
    }

    override suspend fun getSubjectsStats(): Result<List<SubjectStat>> {
        val subjects = subjectsRepository
            .subjects()
            .first()

        val hasInternet = checkConnection.hasInternet()
        return apiCall(hasInternet) {
            // The id is discarded: the line only fails when no user is stored, since
            // getSubjectStats takes no user argument.
            requireNotNull(userRepository.getUserSynchronized()) { "no token specified" }.id
            api.getSubjectStats()
        }.mapCatching { data ->
            subjects.mapNotNull { subject ->
                data.find { it.id == subject.id }?.asDomain(subject.order)
            }
        }.onError {
            // placeholder data shown when the stats can't be loaded
            val data = Slug.entries.map {
                // Each Slug gets a SubjectModel with id 0 and an empty name. The rounded counts
                // are 56, 276 and 136; for example, 135.72 rounds up to 136.
                SubjectStat(
                    SubjectModel(0, "", it, 0, 0),
                    56.16f.roundToInt(),
                    276.12f.roundToInt(),
                    135.72f.roundToInt(),
                    0
                )
            }
            return@onError Result.Success(data)
        }
    }

    /**
     * Maps the response the same way as getStudentTeamSubjectsStats, but a failure is replaced by
     * the same per-Slug placeholder list as in getSubjectsStats.
     */
    override suspend fun getTeamSubjectsStats(
        teamId: Int,
        year: Int,
        month: Int
    ): Result<List<SubjectStat>> {
        val subjects = subjectsRepository
            .subjects()
            .first()
        val hasInternet = checkConnection.hasInternet()
        return apiCall(hasInternet) {
            teamApi.getSubjectStats(
                teamId = teamId,
                month = month,
                year = year
            )
        }.mapCatching { data ->
            subjects.mapNotNull { subject ->
                data.find { it.id == subject.id }?.asDomain(subject.order)
            }
        }.onError {
            // placeholder data shown when the stats can't be loaded
            val data = Slug.entries.map {
                SubjectStat(
                    SubjectModel(0, "", it, 0, 0),
                    56.16f.roundToInt(),
                    276.12f.roundToInt(),
                    135.72f.roundToInt(),
                    0
                )
            }
            return@onError Result.Success(data)
        }
    }

    override suspend fun getUserCurrentMonthTrainDays(userId: Int?): String {
        var value = ""
        // An explicit userId takes priority; otherwise the stored user's id is used.
        val id = userId ?: userRepository.getUserSynchronized()?.id
        if (id != null) {
            val currentDate = YearMonth.now()
            loadTrainCalendar(
                userId = id,
                year = currentDate.year,
                month = currentDate.monthValue
            )
                .getOrNull()
                ?.data
                ?.let {
                    // The demo calendar is treated like missing data, so the widget gets an empty
                    // string and not demo days.
                    if (it != CalendarModel.demo){
                        value = toDaysString(it)
                    }
                }
        }
        // Runs on every path, so a missing id or a failed load clears the widget to an empty
        // string. It also overwrites the update that loadTrainCalendar has already made for this
        // month.
        widgetUpdater.update(value)
        return value
    }

    override suspend fun loadStudentTeamTrainCalendar(
        studentId: Int,
        year: Int,
        month: Int
    ): Result<CalendarModel> {
        val hasInternet = checkConnection.hasInternet()

        return apiCall(hasInternet) {
            teamApi.studentTrainCalendar(
                studentId = studentId,
                month = month,
                year = year,
            )
        }.mapCatching { data ->
            val statsList = getStudentTeamSubjectsStats(
                studentId = studentId,
                year = year,
                month = month,
            )
            // This is a second, nested stats request for the same student and month; if it fails,
            // the total falls back to 0 while the calendar still succeeds.
            val totalCount = statsList.getOrNull()?.data?.sumOf { it.completed } ?: 0
            var trainCount = 0
            // Only active days are kept and counted: with five entries of which three are active,
            // trainCount is 3 and days holds three items.
            val days = data.mapNotNull {
                if (it.active) {
                    trainCount++
                    it.asDomain()
                } else {
                    null
                }
            }
            CalendarModel(trainCount, totalCount, days)
        }
    }

    override suspend fun loadTeamTrainCalendar(
        teamId: Int,
        year: Int,
        month: Int
    ): Result<CalendarModel> {
        val hasInternet = checkConnection.hasInternet()

        return apiCall(hasInternet) {
            teamApi.trainCalendar(
                teamId = teamId,
                month = month,
                year = year,
            )
        }.mapCatching { data ->
            val statsList = getTeamSubjectsStats(
                teamId = teamId,
                year = year,
                month = month,
            )
            // getTeamSubjectsStats already turns its errors into placeholders, so when it fails
            // the total is the sum over the placeholder entries, not 0.
            val totalCount = statsList.getOrNull()?.data?.sumOf { it.completed } ?: 0
            var trainCount = 0
            val days = data.mapNotNull {
                if (it.active) {
                    trainCount++
                    it.asDomain()
                } else {
                    null
                }
            }
            CalendarModel(trainCount, totalCount, days)
        }.onError {
            // A failed team calendar load becomes CalendarModel.demo, unlike the student and
            // personal calendars, which pass errors on.
            Result.Success(CalendarModel.demo)
        }
    }

    override suspend fun loadTrainCalendar(
        userId: Int,
        year: Int,
        month: Int
    ): Result<CalendarModel> {
        val hasInternet = checkConnection.hasInternet()

        // A negative userId still sends the request, but the mapped response is then replaced by
        // CalendarModel.demo.
        return apiCall(hasInternet) {
            api.trainCalendar(
                month = month,
                studentId = userId,
                year = year,
            )
        }.mapCatching { data ->
            val calendarModel = if (userId < 0) CalendarModel.demo else data.asDomain()

            // the widget only shows the current month
            YearMonth.now().let {
                // If the requested year and month are the current ones, the days string goes to
                // the widget; any other month leaves the widget untouched. The update runs only
                // after the response has been mapped.
                if (it.year == year && month == it.monthValue) {
                    toDaysString(calendarModel)
                        .also { days -> widgetUpdater.update(days) }
                }
            }

            calendarModel
        }
    }

    /**
     * The cooldown check comes before the connectivity check, so a refused push sends no request
     * and returns API_EXCEPTION_RESULT.
     */
    override suspend fun sendPush(
        teamId: Int,
        memberId: Int?,
        pushTitle: String,
        pushSubtitle: String
    ): Result<Unit> {
        // after a successful push, the next one is refused for five minutes
        if (System.currentTimeMillis() - startTime <= 300000) return API_EXCEPTION_RESULT

        val hasInternet = checkConnection.hasInternet()

        return apiCall(
            hasInternet
        ) {
            val body = SendPushBody(
                title = pushTitle,
                message = pushSubtitle,
                user_id = memberId,
            )
            teamApi.sendPush(
                teamId = teamId,
                body = body,
            )
        }.apply {
            // Only a Success starts the cooldown; a failed send leaves startTime unchanged, so
            // another attempt is allowed at once.
            if (this is Result.Success) startTime = System.currentTimeMillis()
        }
    }
}

/** Replaces an error with what [block] makes of it; a success passes through. */
private inline fun <T : Any> Result<T>.onError(block: (Result.Error) -> Result<T>): Result<T> =
    if (this is Result.Error) block(this) else this
