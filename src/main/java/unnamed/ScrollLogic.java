/*
 * Maps scroll values onto one axis: values become packed float offsets along the orientation and
 * back, reversed when the scroll direction is reversed.
 */
package unnamed;

public final class ScrollLogic {
    public final ScrollableState state;
    public final Action scrollEnabled;
    public final boolean vertical;
    public final boolean reverseDirection;

    public ScrollLogic(ScrollableState state, Action scrollEnabled, boolean vertical, boolean reverseDirection) {
        this.state = state;
        this.scrollEnabled = scrollEnabled;
        this.vertical = vertical;
        this.reverseDirection = reverseDirection;
    }

    public float reverseValue(float value) {
        return reverseDirection ? -value : value;
    }

    public long reverseOffset(long offset) {
        return reverseDirection ? Offsets.pack(-Offsets.x(offset), -Offsets.y(offset)) : offset;
    }

    public long toOffset(float value) {
        return vertical ? Offsets.pack(0.0F, value) : Offsets.pack(value, 0.0F);
    }

    public float toValue(long offset) {
        return vertical ? Offsets.y(offset) : Offsets.x(offset);
    }
}
