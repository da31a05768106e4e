/*
 * The upload card's list: one row per queue entry, keyed by its id, showing its name and state (and its
 * error when it has one).
 */
package unnamed;

import java.util.List;

public final class UploadListContent implements d20 {

    public final rb1 uploads;
    public final ln0 clearScope;

    public UploadListContent(rb1 uploads, ln0 clearScope) {
        this.uploads = uploads;
        this.clearScope = clearScope;
    }

    @Override
    public Object d(Object scope) {
        ds1.Scope list = (ds1.Scope) scope;
        for (Object o : (List) uploads.getValue()) {
            final UploadEntry entry = (UploadEntry) o;
            list.item(entry.id, (composer, changed) -> {
                z20 comp = (z20) composer;
                float size = ((wk1) comp.j(yk1.a)).k;
                comp.Z();
                if (comp.S) {
                    comp.k(dk.b);
                } else {
                    comp.j0();
                }
                ul0.p(dk.e, comp, c31.a(new u9(12.0F), vz0.o, comp, 0));
                ul0.p(dk.c, comp, s91.c);
                kh1.b(entry.name, new fc0(1.0F, true), 0L, 0L, 0L, 0L, 0, false, 0, 0, size, comp, 0, 0);
                kh1.b(entry.state.name(), yk0.a, 0L, 0L, 0L, 0L, 0, false, 0, 0, size, comp, 0, 2);
                comp.p(true);
                comp.W(entry.error != null ? 1 : 0);
                if (entry.error != null) {
                    kh1.b(entry.error, yk0.a, 0L, 0L, 0L, 0L, 0, false, 0, 0, size, comp, 0, 2);
                }
                comp.p(false);
                return il1.a;
            });
        }
        return il1.a;
    }
}
