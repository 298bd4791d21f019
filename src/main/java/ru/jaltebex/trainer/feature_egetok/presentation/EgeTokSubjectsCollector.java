/*
 * Receives lists from a flow and, when a list is non-empty, updates the component's subject list
 * through StateFlows.update, using an update built from that list. Kind 0 uses the getSubjects$1
 * update and any other kind uses the getSubjects$2 update. An empty list leaves the state
 * unchanged.
 */
package ru.jaltebex.trainer.feature_egetok.presentation;

import java.util.List;

import flows.StateFlows;
import kotlin.z_2;

public final class EgeTokSubjectsCollector implements kotlinx.coroutines.flow.i_2 {
    public final int kind;
    public final DefaultEgeTokComponent component;

    public EgeTokSubjectsCollector(DefaultEgeTokComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.c_2 $completion) {
        List it;
        switch (this.kind) {
            case 0:
                // The cast assumes every emitted value is a List; another type throws
                // ClassCastException, and a null value throws NullPointerException at isEmpty.
                it = (List) value;
                if (!it.isEmpty()) {
                    StateFlows.update(this.component.subjectList, new DefaultEgeTokComponent$getSubjects$1$1$1(it));
                }

                return z_2.a;
            default:
                it = (List) value;
                if (!it.isEmpty()) {
                    StateFlows.update(this.component.subjectList, new DefaultEgeTokComponent$getSubjects$2$1$1(it));
                }

                return z_2.a;
        }
    }
}
