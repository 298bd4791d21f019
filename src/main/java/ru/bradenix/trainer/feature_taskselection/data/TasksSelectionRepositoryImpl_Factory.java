/*
 * Builds TasksSelectionRepositoryImpl for Dagger. get pulls a ConnectionChecker and a
 * TasksSelectionApi from the held providers and passes them to newInstance, which only calls the
 * constructor.
 */
package ru.bradenix.trainer.feature_taskselection.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;

public final class TasksSelectionRepositoryImpl_Factory implements Factory {
    private final Provider checkConnectionProvider;
    private final Provider apiProvider;

    /**
     * Unlike StreakRepositoryImpl_Factory, this factory takes the connection checker first. create
     * and newInstance keep that same order.
     */
    public TasksSelectionRepositoryImpl_Factory(Provider checkConnectionProvider, Provider apiProvider) {
        this.checkConnectionProvider = checkConnectionProvider;
        this.apiProvider = apiProvider;
    }

    public static TasksSelectionRepositoryImpl_Factory create(Provider checkConnectionProvider, Provider apiProvider) {
        return new TasksSelectionRepositoryImpl_Factory(checkConnectionProvider, apiProvider);
    }

    public static TasksSelectionRepositoryImpl newInstance(ConnectionChecker connectionChecker, TasksSelectionApi tasksSelectionApi) {
        return new TasksSelectionRepositoryImpl(connectionChecker, tasksSelectionApi);
    }

    @Override
    public TasksSelectionRepositoryImpl get() {
        // The casts run on each call, so a provider of the wrong type fails here with
        // ClassCastException.
        return newInstance((ConnectionChecker) this.checkConnectionProvider.get(), (TasksSelectionApi) this.apiProvider.get());
    }
}
