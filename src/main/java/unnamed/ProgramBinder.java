/*
 * Binds arguments into a compiled SQLite program; indices start at 1.
 */
package unnamed;

public interface ProgramBinder {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(double value, int index);

    void bindString(String value, int index);

    void bindBlob(int index, byte[] value);
}
