package androidx.media3.exoplayer;

import media.PlaybackState;

public final class E_2 {
    public final PlaybackState a;
    public final long b;
    public final float c;

    // The last two arguments are accepted but not stored.
    public E_2(PlaybackState playbackState, long positionUs, float playbackSpeed, boolean isPlaying, long systemTimeUs) {
        // Fields are final, so each instance is a fixed snapshot; a newer position needs a new
        // E_2.
        this.a = playbackState;
        this.b = positionUs;
        this.c = playbackSpeed;
    }
}
