/*
 * Supplies TasksSelectionApi for Dagger. get takes a Retrofit from the held provider and passes it
 * to the static api method, which calls TasksSelectionNetworkModule.INSTANCE.api and returns the
 * checked result.
 */
package ru.bradenix.trainer.feature_taskselection.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_taskselection.data.TasksSelectionApi;

public final class TasksSelectionNetworkModule_ApiFactory implements Factory {
    private final Provider retrofitProvider;

    public TasksSelectionNetworkModule_ApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static TasksSelectionNetworkModule_ApiFactory create(Provider retrofitProvider) {
        return new TasksSelectionNetworkModule_ApiFactory(retrofitProvider);
    }

    public static TasksSelectionApi api(Retrofit retrofit) {
        TasksSelectionApi api = TasksSelectionNetworkModule.INSTANCE.api(retrofit);
        // rejects a null result from the module
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public TasksSelectionApi get() {
        // Retrofit is requested on every call and the api is not cached here.
        return api((Retrofit) this.retrofitProvider.get());
    }
}
