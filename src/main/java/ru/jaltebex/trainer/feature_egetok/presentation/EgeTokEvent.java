package ru.jaltebex.trainer.feature_egetok.presentation;

/**
 * NavigateToStats and ShowDemoLessonSheetSubject implement this interface, which declares no
 * members.
 */
public interface EgeTokEvent {
}
