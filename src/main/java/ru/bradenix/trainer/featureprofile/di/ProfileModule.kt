/*
 * Assembles the profile repository from dependencies built elsewhere: the profile service, the
 * user repository and a connection checker. mainRepository passes them into ProfileRepositoryImpl
 * and returns the result typed only as ProfileRepository.
 */
package ru.bradenix.trainer.featureprofile.di

import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.featureprofile.data.ProfileApi
import ru.bradenix.trainer.featureprofile.data.ProfileRepositoryImpl
import ru.bradenix.trainer.featureprofile.domain.ProfileRepository
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

object ProfileModule {

    fun mainRepository(
        profileApi: ProfileApi,

        userRepository: UserRepository,
        checkConnection: ConnectionChecker
    ): ProfileRepository {
        // Named arguments bind each dependency to its matching constructor parameter. Each call
        // makes a new instance, so the caller decides whether one is shared.
        return ProfileRepositoryImpl(
            profileApi = profileApi,
            userRepository = userRepository,
            checkConnection = checkConnection,
        )
    }
}
