/*
 * The upload card's button contents: the Share, Retry and count ("Delete originals") labels.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The three lambdas are built once, when the class loads, and are shared by every caller. Each one
 * shows a fixed text in bodyMedium from the current typography.
 */
public final class UploadSectionLambdas {

    public static final Function2<Composer, Integer, Unit> shareContent = label("Share");
    public static final Function2<Composer, Integer, Unit> retryContent = label("Retry");
    public static final Function2<Composer, Integer, Unit> countContent = label("Delete originals");

    /**
     * Each call captures its own text. The returned lambda ignores its changed argument and
     * returns Unit.
     */
    static Function2<Composer, Integer, Unit> label(final String text) {
        return (comp, changed) -> {
            TextKt.Text(text, Modifier.Companion, 0L, 0L, 0L, 0L, 0, false, 0, 0, comp.consume(TypographyKt.getLocalTypography()).getBodyMedium(), comp, 0, 2);
            return Unit.INSTANCE;
        };
    }
}
