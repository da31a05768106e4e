/*
 * Passes its spec to CollectorBase and adds one shared CacheFactory constant.
 */
package unnamed;

public final class ResponseCollector extends CollectorBase {
    public static final CacheFactory EMPTY_CACHE = new CacheFactory(8);

    public ResponseCollector(CollectorSpec spec) {
        super(spec);
    }
}
