package ru.bradenix.trainer

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HarnessTest {
    @Test
    fun resourcesResolve() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("Неизвестная ошибка", context.getString(ru.bradenix.trainer.coredata.R.string.unknown_error_message))
    }
}
