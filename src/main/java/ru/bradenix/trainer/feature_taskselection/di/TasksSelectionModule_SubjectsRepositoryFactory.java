/*
 * Supplies a TasksSelectionRepository for Dagger by delegating to
 * TasksSelectionModule.INSTANCE.subjectsRepository instead of constructing an implementation
 * itself. Each get reads a TasksSelectionApi and a ConnectionChecker from the providers. The
 * static subjectsRepository method then makes the module call and the null check.
 */
package ru.bradenix.trainer.feature_taskselection.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.feature_taskselection.data.TasksSelectionApi;
import ru.bradenix.trainer.feature_taskselection.domain.TasksSelectionRepository;

public final class TasksSelectionModule_SubjectsRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider checkConnectionProvider;

    /**
     * Arguments arrive api first and connection checker second. This matches the module method but
     * is the reverse of TasksSelectionRepositoryImpl_Factory.
     */
    public TasksSelectionModule_SubjectsRepositoryFactory(Provider apiProvider, Provider checkConnectionProvider) {
        this.apiProvider = apiProvider;
        this.checkConnectionProvider = checkConnectionProvider;
    }

    @Override
    public TasksSelectionRepository get() {
        return subjectsRepository((TasksSelectionApi) this.apiProvider.get(), (ConnectionChecker) this.checkConnectionProvider.get());
    }

    public static TasksSelectionModule_SubjectsRepositoryFactory create(Provider apiProvider, Provider checkConnectionProvider) {
        return new TasksSelectionModule_SubjectsRepositoryFactory(apiProvider, checkConnectionProvider);
    }

    public static TasksSelectionRepository subjectsRepository(TasksSelectionApi tasksSelectionApi, ConnectionChecker connectionChecker) {
        // The module decides which implementation is returned, and this factory sees only the
        // TasksSelectionRepository interface.
        TasksSelectionRepository repository = TasksSelectionModule.INSTANCE.subjectsRepository(tasksSelectionApi, connectionChecker);
        // rejects a null result from the module
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
