/*
 * Supplies ProbnikStatsRepositoryImpl as a Dagger Factory. It keeps three raw providers, for the
 * user repository, the connection checker and the API client. On each get it pulls one instance
 * from each provider and passes them to the constructor, so every call to get creates a new
 * repository object.
 */
package ru.bradenix.trainer.feature_probnikstats.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

/** @noinspection all*/
public final class ProbnikStatsRepositoryImpl_Factory implements Factory {

    private final Provider userRepositoryProvider;

    private final Provider connectionCheckerProvider;

    private final Provider probnikStatsApiProvider;

    /**
     * Only stores the providers and resolves none of them, so building this factory creates no
     * dependency.
     */
    public ProbnikStatsRepositoryImpl_Factory(Provider userRepositoryProvider,
                                              Provider connectionCheckerProvider,
                                              Provider probnikStatsApiProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.connectionCheckerProvider = connectionCheckerProvider;
        this.probnikStatsApiProvider = probnikStatsApiProvider;
    }

    public static ProbnikStatsRepositoryImpl_Factory create(Provider userRepositoryProvider,
                                                            Provider connectionCheckerProvider,
                                                            Provider probnikStatsApiProvider) {
        return new ProbnikStatsRepositoryImpl_Factory(userRepositoryProvider, connectionCheckerProvider, probnikStatsApiProvider);
    }

    public static ProbnikStatsRepositoryImpl newInstance(UserRepository userRepository,
                                                         ConnectionChecker connectionChecker,
                                                         ProbnikStatsApi probnikStatsApi) {
        return new ProbnikStatsRepositoryImpl(userRepository, connectionChecker, probnikStatsApi);
    }

    @Override
    public ProbnikStatsRepositoryImpl get() {
        // The providers are called in order: user repository, connection checker, API. A provider
        // yielding another type throws ClassCastException at its cast, and no repository is built.
        return newInstance((UserRepository) userRepositoryProvider.get(),
                (ConnectionChecker) connectionCheckerProvider.get(), (ProbnikStatsApi) probnikStatsApiProvider.get());
    }
}
