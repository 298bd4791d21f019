/*
 * Domain contract for loading an account's info, wrapped in the core Result type.
 */
package ru.bradenix.trainer.feature_egetokaccount.domain

import ru.bradenix.trainer.coredomain.Result

interface EgeTokAccountRepository {
    suspend fun getInfo(accountId: Int, offset: Int, limit: Int): Result<EgeTokAccountInfo>
}
