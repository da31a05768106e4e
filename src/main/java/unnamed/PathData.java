/*
 * A path to draw.
 */
package unnamed;

import android.graphics.Path;

public final class PathData {
    public final Path path;

    public PathData(Path path) {
        this.path = path;
    }
}
