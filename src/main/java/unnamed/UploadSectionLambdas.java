/*
 * The upload card's button contents: the Share, Retry and count ("Delete originals") labels.
 */
package unnamed;

public final class UploadSectionLambdas {

    public static final jj shareContent = label("Share");
    public static final jj retryContent = label("Retry");
    public static final jj countContent = label("Delete originals");

    static jj label(final String text) {
        return (composer, changed) -> {
            z20 comp = (z20) composer;
            kh1.b(text, yk0.a, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((wk1) comp.j(yk1.a)).k, comp, 0, 2);
            return il1.a;
        };
    }
}
