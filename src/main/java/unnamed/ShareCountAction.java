/*
 * The upload card's count button action for count finished shared uploads: hands on to onRemove.
 */
package unnamed;

public final class ShareCountAction implements s10 {

    public final int count;
    public final s10 onRemove;
    public final ln0 scope;

    public ShareCountAction(int count, s10 onRemove, ln0 scope) {
        this.count = count;
        this.onRemove = onRemove;
        this.scope = scope;
    }

    @Override
    public void invoke() {
        onRemove.invoke();
    }
}
