/*
 * Event carrying a single account id, with value equality: two events are equal only when their
 * ids match.
 */
package ru.jaltebex.trainer.feature_egetok.presentation;

public final class ShowDemoLessonSheetSubject implements EgeTokEvent {
    public final int tokAccountId;

    public ShowDemoLessonSheetSubject(int tokAccountId) {
        this.tokAccountId = tokAccountId;
    }

    @Override
    public String toString() {
        return "ShowDemoLessonSheetSubject(tokAccountId=" + this.tokAccountId + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShowDemoLessonSheetSubject) {
                ShowDemoLessonSheetSubject event = (ShowDemoLessonSheetSubject) other;
                return this.tokAccountId == event.tokAccountId;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Using the id as the hash keeps equal events hashing alike; for example, two events with
        // id 42 both hash to 42.
        return this.tokAccountId;
    }
}
