/*
 * The lines of a laid-out text, over an android.text.Layout.
 */
package unnamed;

import android.text.Layout;

public final class MultiParagraph {
    public final Layout layout;
    public final int lineCount;

    public MultiParagraph(Layout layout) {
        this.layout = layout;
        this.lineCount = layout.getLineCount();
    }

    public int getLineForOffset(int offset) {
        return layout.getLineForOffset(offset);
    }

    // The offset after the line's last char; visibleEnd leaves out trailing whitespace.
    public int getLineEnd(int line, boolean visibleEnd) {
        return visibleEnd ? layout.getLineVisibleEnd(line) : layout.getLineEnd(line);
    }
}
