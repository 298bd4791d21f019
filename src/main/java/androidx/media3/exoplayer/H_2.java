/*
 * Implementations take parameters through a and return a D_2 from e, and also answer the long
 * query b and the boolean query c.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.D_2;

public interface H_2 {
    void a(D_2 playbackParameters);

    long b();

    boolean c();

    D_2 e();
}
