/*
 * Update function that discards the current user info and returns the captured data instead.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coredomain.UserInfoModel

private class ReturnUserInfo(
    private val data: UserInfoModel
) : (UserInfoModel) -> UserInfoModel {
    override fun invoke(value: UserInfoModel): UserInfoModel {
        return data
    }
}
