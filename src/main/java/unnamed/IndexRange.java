/*
 * A closed int range, as Kotlin's IntRange, iterated by IndexRangeIterator.
 */
package unnamed;

import java.util.Iterator;

public final class IndexRange implements Iterable<Integer> {

    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IndexRangeIterator(first, last);
    }
}
