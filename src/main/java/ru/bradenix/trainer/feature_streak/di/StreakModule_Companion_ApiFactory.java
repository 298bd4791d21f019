/*
 * Supplies StreakApi for Dagger. On each get it takes a Retrofit from the held provider and hands
 * it to StreakModule.Companion.api. The static api method can be called directly when a Retrofit
 * is already at hand.
 */
package ru.bradenix.trainer.feature_streak.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_streak.data.StreakApi;

public final class StreakModule_Companion_ApiFactory implements Factory {
    private final Provider retrofitProvider;

    public StreakModule_Companion_ApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StreakApi get() {
        // A new lookup happens on every call, and nothing is cached here.
        return api((Retrofit) this.retrofitProvider.get());
    }

    public static StreakModule_Companion_ApiFactory create(Provider retrofitProvider) {
        return new StreakModule_Companion_ApiFactory(retrofitProvider);
    }

    public static StreakApi api(Retrofit retrofit) {
        StreakApi api = StreakModule.Companion.api(retrofit);
        // rejects a null result from the module
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
