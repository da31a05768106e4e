/*
 * A SQL query with its recorded arguments. Index i (from 1) has type argTypes[i]: 1 long, 2 double,
 * 3 string, 4 blob, 5 null; its value sits at index i of the array of that type.
 */
package unnamed;

public final class BoundQuery {
    public final String sql;
    public final int[] argTypes;
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;

    public BoundQuery(String sql, int argCount) {
        this.sql = sql;
        this.argTypes = new int[argCount + 1];
        this.longArgs = new long[argCount + 1];
        this.doubleArgs = new double[argCount + 1];
        this.stringArgs = new String[argCount + 1];
        this.blobArgs = new byte[argCount + 1][];
    }
}
