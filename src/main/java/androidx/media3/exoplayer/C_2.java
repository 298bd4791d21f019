/*
 * Immutable value that pairs a timeline with a window index and a position in microseconds; all
 * three are fixed at construction.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.M_2;

public final class C_2 {
    public final M_2 a;
    public final int b;
    public final long c;

    public C_2(M_2 timeline, int windowIndex, long positionUs) {
        this.a = timeline;
        this.b = windowIndex;
        this.c = positionUs;
    }
}
