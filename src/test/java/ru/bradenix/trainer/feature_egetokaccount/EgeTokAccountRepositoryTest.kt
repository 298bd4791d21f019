/*
 * Runs EgeTokAccountRepositoryImpl against TestBackend through the Retrofit API that the DI
 * factory builds, checking an account's video paging and its social links. Each getInfo result is
 * cast to Result.Success, so a failed call shows up as a ClassCastException.
 */
package ru.bradenix.trainer.feature_egetokaccount

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountRepositoryImpl
import ru.bradenix.trainer.feature_egetokaccount.di.EgeTokAccountModule_Companion_ApiFactory

@RunWith(RobolectricTestRunner::class)
class EgeTokAccountRepositoryTest {
    @Test
    fun anAccountListsItsVideosPageByPageWithItsLinks() = TestBackend().use { backend ->
        val repository = EgeTokAccountRepositoryImpl(backend.checker, EgeTokAccountModule_Companion_ApiFactory.api(backend.retrofit))
        runBlocking {
            // The two calls differ only in the second argument, 0 then 1, with the third argument
            // at 1. Together they return ids 83 and 84 in that order, so each call brings the next
            // single video without overlap.
            val first = (repository.getInfo(8, 0, 1) as Result.Success).data
            val second = (repository.getInfo(8, 1, 1) as Result.Success).data
            assertEquals(listOf(83, 84), (first.tiktoks + second.tiktoks).map { it.id })
            assertEquals("https://youtube.com/@example", first.youtubeLink)
            // A missing link comes back as null, not as an empty string.
            assertEquals(null, first.tgLink)
            // This other account is read only for its links; both are set on it.
            val anna = (repository.getInfo(1, 0, 11) as Result.Success).data
            assertEquals("https://t.me/example_channel" to "https://vk.com/example_page", anna.tgLink to anna.vkLink)
        }
    }
}
