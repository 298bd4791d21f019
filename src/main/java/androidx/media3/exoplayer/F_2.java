package androidx.media3.exoplayer;

public final class F_2 {
    public long a;
    public float b;
    public long c;

    public F_2() {
        // One above Long.MIN_VALUE and -Float.MAX_VALUE, unlike the zeros F_2(int) leaves.
        a = -9223372036854775807L;
        b = -3.4028235E38f;
        c = -9223372036854775807L;
    }

    // Leaves all fields at their zero defaults.
    public F_2(int i) {
    }
}
