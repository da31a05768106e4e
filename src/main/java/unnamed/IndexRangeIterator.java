/*
 * Steps through the ints of a closed range; hasNext is a field that PendingUploadQueue reads.
 */
package unnamed;

import kotlin.collections.IntIterator;

public final class IndexRangeIterator extends IntIterator {

    public final int last;
    public boolean hasNext;
    public int next;

    public IndexRangeIterator(int first, int last) {
        this.last = last;
        this.hasNext = first <= last;
        this.next = first;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == last) {
            hasNext = false;
        } else {
            next++;
        }
        return value;
    }
}
