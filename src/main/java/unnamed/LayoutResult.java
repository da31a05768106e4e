/*
 * The result of laying out a text: its lines and their directions.
 */
package unnamed;

import android.text.Layout;

/**
 * Wraps an android.text.Layout in a MultiParagraph and answers straight from that layout:
 * getLineStart passes the line index through, and getParagraphDirection finds the line holding an
 * offset, giving Rtl only for DIR_RIGHT_TO_LEFT, else Ltr.
 */
public final class LayoutResult {
    public final MultiParagraph multiParagraph;

    public LayoutResult(Layout layout) {
        this.multiParagraph = new MultiParagraph(layout);
    }

    public int getLineStart(int line) {
        return multiParagraph.layout.getLineStart(line);
    }

    public ResolvedDirection getParagraphDirection(int offset) {
        Layout layout = multiParagraph.layout;
        return layout.getParagraphDirection(layout.getLineForOffset(offset)) == Layout.DIR_RIGHT_TO_LEFT
                ? ResolvedDirection.Rtl : ResolvedDirection.Ltr;
    }
}
