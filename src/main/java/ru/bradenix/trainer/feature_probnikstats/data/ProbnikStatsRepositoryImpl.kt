/*
 * Supplies the attempt list and a max-points number for an optional subject filter. Without a user
 * it returns built-in sample attempts. With a user it fetches one page of up to 1000 attempts
 * through apiCall and maps them to the domain model. Mapping failures become a data error.
 */
package ru.bradenix.trainer.feature_probnikstats.data

import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

class ProbnikStatsRepositoryImpl(
    private val userRepository: UserRepository,
    private val connectionChecker: ConnectionChecker,
    private val api: ProbnikStatsApi
) : ProbnikStatsRepository {
    override suspend fun getProbnikStats(
        filterSubject: Slug?
    ): Result<Pair<List<ProbnikStat>, Int>> {
        // With no user it returns sample data and makes no network call or connection check.
        return if (userRepository.getUserSynchronized() == null) {
            // Every sample uses variantId -1. The second pair element is fixed at 95.
            Result.Success(
                listOf(
                    ProbnikStat(
                        variantId = -1,
                        name = "Реальный вариант ЕГЭ\u00a02019\u00a0по\u00a0Русскому языку",
                        slug = Slug.ru_lang,
                        points = 95,
                        date = "13.10.2024",
                        isBest = true
                    ),
                    ProbnikStat(
                        variantId = -1,
                        name = "Реальный вариант ЕГЭ\u00a02019\u00a0по\u00a0Русскому языку",
                        slug = Slug.ru_lang,
                        points = 65,
                        date = "10.10.2024",
                        isBest = false
                    ),
                    ProbnikStat(
                        variantId = -1,
                        name = "Реальный вариант ЕГЭ\u00a02023 (основная волна) по\u00a0Профильной математике",
                        slug = Slug.profile_math,
                        points = 72,
                        date = "30.09.2024",
                        isBest = false
                    ),
                    ProbnikStat(
                        variantId = -1,
                        name = "Реальный вариант ЕГЭ\u00a02023 (основная волна) по\u00a0Профильной математике",
                        slug = Slug.profile_math,
                        points = 20,
                        date = "20.09.2024",
                        isBest = false
                    ),
                    ProbnikStat(
                        variantId = -1,
                        name = "Демоверсия ЕГЭ\u00a02019\u00a0по\u00a0Физике",
                        slug = Slug.physics,
                        points = 20,
                        date = "23.09.2024",
                        isBest = false
                    ),
                    ProbnikStat(
                        variantId = -1,
                        name = "Демоверсия ЕГЭ\u00a02019\u00a0по\u00a0Физике",
                        slug = Slug.physics,
                        points = 95,
                        date = "27.09.2024",
                        isBest = true
                    )
                ).sortedByDescending { DateFormat.getFormattedDate("dd.MM.yyyy", it.date)?.time } to 95
            )
        } else {
            // apiCall receives the connection checker and wraps the request block, which yields a
            // Result.
            val result = apiCall(
                checker = connectionChecker,
                block = {
                    val subject = filterSubject?.let {
                        // Turns the slug's name into a SubjectType id. A null filter leaves
                        // subject null, and Retrofit then omits that query parameter.
                        SubjectType.run { get(it.name).id }
                    }
                    api.getProbnikStats(0, 1000, subject)
                }
            )

            // The try covers the mapping because asDomain parses slugs and dates, which can throw
            // on unexpected data.
            return try {
                when (result) {
                    is Result.Success -> Result.Success(
                        data = result.data.results.map { it.asDomain() } to result.data.max_points
                    )
                    is Result.Error -> Result.Error(exception = result.exception)
                }
            } catch (e: Exception) {
                // The original exception is dropped, and the caller sees only a DataException.
                Result.Error(ApiError.DataException())
            }
        }
    }
}
