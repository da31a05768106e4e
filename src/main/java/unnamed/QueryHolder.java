/*
 * Holds the query a cursor factory binds.
 */
package unnamed;

public final class QueryHolder {
    public final Object query;

    public QueryHolder(Object query) {
        this.query = query;
    }
}
