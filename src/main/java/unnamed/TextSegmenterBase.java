/*
 * Base of text segment iterators: the text to segment, and the range of two offsets.
 */
package unnamed;

public abstract class TextSegmenterBase {
    public String text;

    public String getText() {
        if (text == null) {
            Kotlin.throwUninitialized("text");
        }
        return text;
    }

    public abstract int[] getFollowingRange(int offset);

    public abstract int[] getPrecedingRange(int offset);

    // null when either end is negative or the range is empty.
    public int[] getRange(int start, int end) {
        if (start < 0 || end < 0 || start == end) {
            return null;
        }
        return new int[] {start, end};
    }
}
