/*
 * Builds StreakRepositoryImpl for Dagger. The two providers are held from construction. Each get
 * pulls a StreakApi and a ConnectionChecker from them and passes both to newInstance, which only
 * calls the constructor.
 */
package ru.bradenix.trainer.feature_streak.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;

public final class StreakRepositoryImpl_Factory implements Factory {
    private final Provider apiProvider;
    private final Provider checkConnectionProvider;

    public StreakRepositoryImpl_Factory(Provider apiProvider, Provider checkConnectionProvider) {
        this.apiProvider = apiProvider;
        this.checkConnectionProvider = checkConnectionProvider;
    }

    @Override
    public StreakRepositoryImpl get() {
        // The providers are untyped, so the casts check types only here. A provider that yields
        // another type throws ClassCastException at this call.
        return newInstance((StreakApi) this.apiProvider.get(), (ConnectionChecker) this.checkConnectionProvider.get());
    }

    public static StreakRepositoryImpl_Factory create(Provider apiProvider, Provider checkConnectionProvider) {
        return new StreakRepositoryImpl_Factory(apiProvider, checkConnectionProvider);
    }

    public static StreakRepositoryImpl newInstance(StreakApi api, ConnectionChecker checkConnection) {
        return new StreakRepositoryImpl(api, checkConnection);
    }
}
