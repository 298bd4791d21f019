/*
 * Navigation event with no state and a shared instance. Any two NavigateToStats objects compare
 * equal and return the same fixed hash, so comparing events never depends on identity.
 */
package ru.jaltebex.trainer.feature_egetok.presentation;

public final class NavigateToStats implements EgeTokEvent {
    public static final NavigateToStats instance = new NavigateToStats();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof NavigateToStats;
        }
    }

    @Override
    public int hashCode() {
        return -1468645992;
    }

    @Override
    public String toString() {
        return "NavigateToStats";
    }
}
