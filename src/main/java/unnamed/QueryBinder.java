/*
 * ProgramBinder over a framework SQLiteProgram.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * Passes every ProgramBinder call to the wrapped SQLiteProgram with the same 1-based index.
 * bindDouble and bindString take the value before the index, so they reorder the arguments into
 * the framework's index-first form, while the other binds keep their order.
 */
public final class QueryBinder implements ProgramBinder {
    public final SQLiteProgram program;

    public QueryBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(double value, int index) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(String value, int index) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }
}
