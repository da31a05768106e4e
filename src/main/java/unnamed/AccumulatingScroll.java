/*
 * Works out a scroll position from the given bounds, an offset read from the clock, and the
 * aligner's delta. The last specified clock offset is kept in accumulated and reused whenever the
 * clock reports an unspecified value.
 */
package unnamed;

public final class AccumulatingScroll implements ScrollConsumer {

    public final Aligner source;
    public final OffsetSource clock;
    public long accumulated;

    public AccumulatingScroll(Aligner source, OffsetSource clock) {
        super();
        this.source = source;
        this.clock = clock;
        this.accumulated = 0L;
    }

    @Override
    public final long consumeScroll(IntBounds availableScroll, long availableFling, Direction direction, long epsilon) {
        int x = availableScroll.left;
        int i = availableScroll.top;
        // Packs left into the high 32 bits and top into the low 32; the mask stops a negative top
        // from filling the high bits, so left 3, top 5 gives 0x0000000300000005.
        long l = (long) x << 32 | i & 4294967295L;
        long timeMillis = this.clock.current();
        // An unspecified value falls back to the last one seen
        long selected = (timeMillis & 0x7fffffff7fffffffL) == 9205357640488583168L ? this.accumulated : timeMillis;
        this.accumulated = selected;
        long deltaX = this.source.align(epsilon, 0L, direction);
        // Result is the packed bounds position plus the rounded offset, plus the aligner's delta
        // for epsilon along the given direction.
        long scaled = Offsets.round(selected);
        long selected2 = IntOffsets.plus(l, scaled);
        long selected3 = IntOffsets.plus(selected2, deltaX);
        return selected3;
    }

}
