/*
 * Stand-in for androidx.core.content.FileProvider.SimplePathStrategy: named roots of one provider
 * authority, mapping files to content URIs "content://authority/<root name>/<relative path>" and back.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RootPathStrategy {
    /**
     * SimplePathStrategy keeps its authority and its root map in private fields inside
     * FileProvider; here both are public, so any code holding this object can read the authority
     * and read or change the roots directly.
     */
    public final String authority;
    // Raw, as CoolDropTask walks it as Set<Map.Entry>.
    public final Map roots = new HashMap<String, File>();

    public RootPathStrategy(String authority) {
        this.authority = authority;
    }

    public void addRoot(String name, File root) {
        if (TextUtils.isEmpty(name)) throw new IllegalArgumentException("Name must not be empty");
        try {
            roots.put(name, root.getCanonicalFile());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + root, e);
        }
    }

    // The deepest root holding the file names the URI's first segment.
    public Uri getUriForFile(File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        Map.Entry<String, File> best = null;
        for (Map.Entry<String, File> root : ((Map<String, File>) roots).entrySet()) {
            String rootPath = root.getValue().getPath();
            if ((path + "/").startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/")
                    && (best == null || rootPath.length() > best.getValue().getPath().length())) {
                best = root;
            }
        }
        if (best == null) throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        String rootPath = best.getValue().getPath();
        String relative = rootPath.endsWith("/") ? path.substring(rootPath.length())
                : path.length() > rootPath.length() ? path.substring(rootPath.length() + 1) : "";
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(best.getKey()) + "/" + Uri.encode(relative, "/")).build();
    }

    public File getFileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        int split = path.indexOf('/', 1);
        String tag = Uri.decode(path.substring(1, split));
        File root = (File) roots.get(tag);
        if (root == null) throw new IllegalArgumentException("Unable to find configured root for " + uri);
        File file = new File(root, Uri.decode(path.substring(split + 1)));
        try {
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        if (!file.getPath().startsWith(root.getPath())) throw new SecurityException("Resolved path jumped beyond configured root");
        return file;
    }
}
