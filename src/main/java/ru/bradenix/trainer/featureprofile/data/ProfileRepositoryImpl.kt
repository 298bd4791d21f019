/*
 * Implements the profile domain repository, holding the profile network service, the user
 * repository and a connection checker, all passed in by the caller.
 */
package ru.bradenix.trainer.featureprofile.data

import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.featureprofile.domain.ProfileRepository
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * Internal, so code outside this module gets it only as ProfileRepository through ProfileModule.
 */
internal class ProfileRepositoryImpl(
    private val profileApi: ProfileApi,

    private val userRepository: UserRepository,
    private val checkConnection: ConnectionChecker
) : ProfileRepository
