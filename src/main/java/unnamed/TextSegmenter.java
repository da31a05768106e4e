/*
 * Finds the span of text just after or just before an offset, returning the base class's getRange
 * of its two ends, or null when there is none. kind selects the rule: 0 takes the span between two
 * boundaries of a BreakIterator, 1 takes a BreakIterator span only if it runs over letters or
 * digits, and any other kind takes a whole line of a LayoutResult. breakIterator must be set
 * before any query, and for kinds 0 and 1 setText hands the text to that iterator so its
 * boundaries refer to the same text.
 */
package unnamed;

import java.text.BreakIterator;

public final class TextSegmenter extends TextSegmenterBase {
    public static TextSegmenter INSTANCE_CHARACTER;
    public static TextSegmenter INSTANCE_WORD;
    public static TextSegmenter INSTANCE_LINE;
    /**
     * Line mode passes these to getOffsetForDirection to pick either a line's start or its last
     * offset.
     */
    public static final ResolvedDirection RTL_DIRECTION = ResolvedDirection.Rtl;
    public static final ResolvedDirection LTR_DIRECTION = ResolvedDirection.Ltr;
    // A BreakIterator for kinds 0 and 1, the layout result for line segments.
    public Object breakIterator;
    public final int kind;

    public TextSegmenter(int kind) {
        // kind is fixed at construction and decides the branch taken in every query.
        this.kind = kind;
    }

    @Override
    public final int[] getFollowingRange(int offset) {
        // Empty text, or an offset at or past the end, gives null; a negative offset is treated as
        // 0.
        int kind = this.kind;
        int[] range = null;
        switch (kind) {
            case 0:
                {
                    int length = getText().length();
                    if (length > 0 && offset < length) {
                        if (offset < 0) {
                            offset = 0;
                        }
                        // Walks forward boundary by boundary until it stands on one, then returns
                        // the span to the next boundary. Example: with boundaries 0, 3, 5 and
                        // offset 1, following(1) is 3, which is a boundary, and following(3) is 5,
                        // giving 3 to 5.
                        do {
                            BreakIterator impl = (BreakIterator) this.breakIterator;
                            if (impl == null) {
                                Kotlin.throwUninitialized("impl");
                                throw null;
                            }
                            boolean boundary = impl.isBoundary(offset);
                            BreakIterator iterator = (BreakIterator) this.breakIterator;
                            if (boundary) {
                                if (iterator == null) {
                                    Kotlin.throwUninitialized("impl");
                                    throw null;
                                }
                                int following = iterator.following(offset);
                                // following returns -1, BreakIterator.DONE, when no boundary lies
                                // ahead, and then there is no span.
                                if (following == -1) {
                                    return range;
                                }
                                return getRange(offset, following);
                            }
                            if (iterator == null) {
                                Kotlin.throwUninitialized("impl");
                                throw null;
                            }
                            offset = iterator.following(offset);
                        } while (offset != -1);
                    }
                    return range;
                }
            case 1:
                if (getText().length() > 0 && offset < getText().length()) {
                    if (offset < 0) {
                        offset = 0;
                    }
                    do {
                        // The offset is accepted once the character there is a letter or digit.
                        // For "hi there" with boundaries 0, 2, 3, 8 and offset 2, the space fails
                        // and following(2) is 3; 't' then passes, following(3) is 8, and
                        // isWordEnd(8) holds, giving 3 to 8.
                        if (isWordChar(offset) || isWordChar(offset) && (offset == 0 || !isWordChar(offset - 1))) {
                            BreakIterator impl = (BreakIterator) this.breakIterator;
                            if (impl == null) {
                                Kotlin.throwUninitialized("impl");
                                throw null;
                            }
                            int following = impl.following(offset);
                            if (following != -1 && isWordEnd(following)) {
                                range = getRange(offset, following);
                            }
                            // If the boundary after a word character does not end a word, null is
                            // returned without searching further.
                            return range;
                        }
                        BreakIterator impl = (BreakIterator) this.breakIterator;
                        if (impl == null) {
                            Kotlin.throwUninitialized("impl");
                            throw null;
                        }
                        offset = impl.following(offset);
                    } while (offset != -1);
                }
                return range;
            default:
                // For a left-to-right paragraph, getOffsetForDirection with RTL gives the line
                // start, so an offset that is not at a line start moves to the next line; a
                // right-to-left paragraph swaps the two ends.
                if (getText().length() > 0 && offset < getText().length()) {
                    LayoutResult layoutResult = (LayoutResult) this.breakIterator;
                    ResolvedDirection rtl = RTL_DIRECTION;
                    int line;
                    // A negative offset uses the line holding offset 0, with no step forward.
                    if (offset < 0) {
                        if (layoutResult == null) {
                            Kotlin.throwUninitialized("layoutResult");
                            throw null;
                        }
                        line = layoutResult.multiParagraph.getLineForOffset(0);
                    } else {
                        if (layoutResult == null) {
                            Kotlin.throwUninitialized("layoutResult");
                            throw null;
                        }
                        line = layoutResult.multiParagraph.getLineForOffset(offset);
                        if (getOffsetForDirection(line, rtl) != offset) {
                            line++;
                        }
                    }
                    LayoutResult current = (LayoutResult) this.breakIterator;
                    if (current == null) {
                        Kotlin.throwUninitialized("layoutResult");
                        throw null;
                    }
                    if (line < current.multiParagraph.lineCount) {
                        // The end is the line's last offset plus one, so the span excludes its
                        // end; in left-to-right text that is the line end.
                        range = getRange(getOffsetForDirection(line, rtl), getOffsetForDirection(line, LTR_DIRECTION) + 1);
                    }
                }
                return range;
        }
    }

    @Override
    public final int[] getPrecedingRange(int offset) {
        // Empty text or a non-positive offset gives null; an offset past the end is pulled back to
        // the length.
        int kind = this.kind;
        int[] range = null;
        switch (kind) {
            case 0:
                {
                    int length = getText().length();
                    if (length > 0 && offset > 0) {
                        if (offset > length) {
                            offset = length;
                        }
                        // Mirrors the forward walk: moves back to a boundary, then returns the
                        // span from the boundary before it. With boundaries 0, 3, 5 and offset 4,
                        // preceding(4) is 3 and preceding(3) is 0, giving 0 to 3.
                        do {
                            BreakIterator impl = (BreakIterator) this.breakIterator;
                            if (impl == null) {
                                Kotlin.throwUninitialized("impl");
                                throw null;
                            }
                            boolean boundary = impl.isBoundary(offset);
                            BreakIterator iterator = (BreakIterator) this.breakIterator;
                            if (boundary) {
                                if (iterator == null) {
                                    Kotlin.throwUninitialized("impl");
                                    throw null;
                                }
                                int preceding = iterator.preceding(offset);
                                if (preceding == -1) {
                                    return range;
                                }
                                return getRange(preceding, offset);
                            }
                            if (iterator == null) {
                                Kotlin.throwUninitialized("impl");
                                throw null;
                            }
                            offset = iterator.preceding(offset);
                        } while (offset != -1);
                    }
                    return range;
                }
            case 1:
                {
                    int length = getText().length();
                    if (length > 0 && offset > 0) {
                        if (offset > length) {
                            offset = length;
                        }
                        do {
                            // The walk stops once the character before the offset is a letter or
                            // digit, and a span is returned only if the boundary before it starts
                            // a word. For "hi there" with boundaries 0, 2, 3, 8 and offset 8,
                            // preceding(8) is 3, where 't' follows a space, giving 3 to 8.
                            if (offset <= 0 || isWordChar(offset - 1) || isWordEnd(offset)) {
                                BreakIterator impl = (BreakIterator) this.breakIterator;
                                if (impl == null) {
                                    Kotlin.throwUninitialized("impl");
                                    throw null;
                                }
                                int preceding = impl.preceding(offset);
                                if (preceding != -1 && isWordChar(preceding) && (preceding == 0 || !isWordChar(preceding - 1))) {
                                    range = getRange(preceding, offset);
                                }
                                return range;
                            }
                            BreakIterator impl = (BreakIterator) this.breakIterator;
                            if (impl == null) {
                                Kotlin.throwUninitialized("impl");
                                throw null;
                            }
                            offset = impl.preceding(offset);
                        } while (offset != -1);
                    }
                    return range;
                }
            default:
                if (getText().length() > 0 && offset > 0) {
                    int lastOffset = getText().length();
                    LayoutResult layoutResult = (LayoutResult) this.breakIterator;
                    ResolvedDirection ltr = LTR_DIRECTION;
                    int line;
                    // An offset past the text end takes the line holding the text length, without
                    // the step back.
                    if (offset > lastOffset) {
                        if (layoutResult == null) {
                            Kotlin.throwUninitialized("layoutResult");
                            throw null;
                        }
                        int length = getText().length();
                        line = layoutResult.multiParagraph.getLineForOffset(length);
                    } else {
                        if (layoutResult == null) {
                            Kotlin.throwUninitialized("layoutResult");
                            throw null;
                        }
                        line = layoutResult.multiParagraph.getLineForOffset(offset);
                        if (getOffsetForDirection(line, ltr) + 1 != offset) {
                            line--;
                        }
                    }
                    // Line -1, reached from an offset inside the first line that is not its end,
                    // gives null.
                    if (line >= 0) {
                        range = getRange(getOffsetForDirection(line, RTL_DIRECTION), getOffsetForDirection(line, ltr) + 1);
                    }
                }
                return range;
        }
    }

    // Returns the line start when the direction differs from the paragraph's, else the last offset of the line.
    public int getOffsetForDirection(int line, ResolvedDirection direction) {
        // Example: for a left-to-right line covering 0 to 3, asking with RTL gives 0, and asking
        // with LTR gives getLineEnd minus one, which is 2.
        LayoutResult layoutResult = (LayoutResult) this.breakIterator;
        if (layoutResult == null) {
            Kotlin.throwUninitialized("layoutResult");
            throw null;
        }
        int lineStart = layoutResult.getLineStart(line);
        LayoutResult lineInfo = (LayoutResult) this.breakIterator;
        if (lineInfo == null) {
            Kotlin.throwUninitialized("layoutResult");
            throw null;
        }
        // The paragraph direction is read at the line's start offset.
        ResolvedDirection paragraphDirection = lineInfo.getParagraphDirection(lineStart);
        LayoutResult current = (LayoutResult) this.breakIterator;
        if (direction != paragraphDirection) {
            if (current == null) {
                Kotlin.throwUninitialized("layoutResult");
                throw null;
            }
            return current.getLineStart(line);
        }
        if (current == null) {
            Kotlin.throwUninitialized("layoutResult");
            throw null;
        }
        return current.multiParagraph.getLineEnd(line, false) - 1;
    }

    public void setText(String text) {
        switch (kind) {
            case 0:
                {
                    // The text is stored before the iterator is reset, so getText and the
                    // iterator's boundaries agree for the next query.
                    this.text = text;
                    BreakIterator impl = (BreakIterator) this.breakIterator;
                    if (impl == null) {
                        Kotlin.throwUninitialized("impl");
                        throw null;
                    }
                    impl.setText(text);
                    return;
                }
            case 1:
                {
                    this.text = text;
                    BreakIterator impl = (BreakIterator) this.breakIterator;
                    if (impl == null) {
                        Kotlin.throwUninitialized("impl");
                        throw null;
                    }
                    impl.setText(text);
                    return;
                }
            default:
                // Line mode reads its lines from the layout result, so only the text is stored.
                this.text = text;
        }
    }

    public boolean isWordEnd(int offset) {
        // Example for "ab c": offset 2 is a word end, with 'b' before it and a space at it; offset
        // 4 is one because it equals the length; offset 1 is not.
        return offset > 0 && isWordChar(offset - 1) && (offset == getText().length() || !isWordChar(offset));
    }

    public boolean isWordChar(int offset) {
        // Offsets are char indexes. codePointAt at a high surrogate reads the whole pair, so
        // letters outside the basic plane test as letters at their first char. Out-of-range
        // offsets, including -1 and the length, are never word characters.
        if (offset >= 0 && offset < getText().length()) {
            return Character.isLetterOrDigit(getText().codePointAt(offset));
        }
        return false;
    }
}
