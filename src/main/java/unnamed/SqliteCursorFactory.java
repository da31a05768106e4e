/*
 * Serves as a four-argument callback in one of two roles, picked by kind. Kind 0 resolves a
 * Typeface through a TypefaceCache's resolver. Every other kind acts as a SQLite cursor factory,
 * binding a QueryHolder's recorded arguments into the query before wrapping it in a cursor. data
 * must match the role: a TypefaceCache or a QueryHolder.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import java.util.Objects;

public final class SqliteCursorFactory implements QuadCallback {

    public final int kind;
    public final Object data;

    public SqliteCursorFactory(int kind, Object data) {
        super();
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object apply(Object arg0, Object arg1, Object arg2, Object arg3) {
        Typeface typeface;
        int kind1 = this.kind;
        Object data1 = this.data;
        switch (kind1) {
            case 0:
                TypefaceCache cache = (TypefaceCache) data1;
                TypefaceFamily family = (TypefaceFamily) arg0;
                TypefaceWeight weight = (TypefaceWeight) arg1;
                TypefaceStyle style = (TypefaceStyle) arg2;
                TypefaceSynthesis synthesis = (TypefaceSynthesis) arg3;
                TypefaceResolver resolver = cache.resolver;
                // The resolver gets family and weight as given, with style and synthesis reduced
                // to their raw values.
                TypefaceState result = ((TypefaceResolverImpl) resolver).resolve(family, weight, style.value, synthesis.value);
                boolean immutable = result instanceof ImmutableTypeface;
                // A result that is not immutable is pushed onto the front of the cache's holder
                // list, and the holder's value is returned; an immutable one returns its value
                // directly.
                if (!immutable) {
                    Holder holder = new Holder(result, cache.head);
                    cache.head = holder;
                    Object g = holder.value;
                    typeface = (Typeface) g;
                } else {
                    ImmutableTypeface immutableTypeface = (ImmutableTypeface) result;
                    Object obj = immutableTypeface.value;
                    typeface = (Typeface) obj;
                }
                return typeface;
            default:
                SQLiteDatabase db = (SQLiteDatabase) arg0;
                SQLiteCursorDriver driver = (SQLiteCursorDriver) arg1;
                String editTable = (String) arg2;
                SQLiteQuery query = (SQLiteQuery) arg3;
                QueryHolder queryHolder = (QueryHolder) data1;
                // Objects.requireNonNull fails fast with a NullPointerException if the driver
                // passes no query.
                ProgramBinder binder = new QueryBinder(Objects.requireNonNull(query));
                BoundQuery boundQuery = (BoundQuery) queryHolder.query;
                int length = boundQuery.argTypes.length;
                // Bind each argument by its recorded type; argument indices start at 1
                for (int i = 1; i < length; i++) {
                    // Type 1 binds a long, 2 a double, 3 a string, 4 a blob and 5 null; any other
                    // type leaves that index unbound. With argTypes {0, 1, 3}, index 1 gets
                    // longArgs[1] and index 2 gets stringArgs[2].
                    int type = boundQuery.argTypes[i];
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 3) {
                                if (type != 4) {
                                    if (type == 5) {
                                        binder.bindNull(i);
                                    }
                                } else {
                                    byte[] bytes = boundQuery.blobArgs[i];
                                    binder.bindBlob(i, bytes);
                                }
                            } else {
                                String text = boundQuery.stringArgs[i];
                                // bindString and bindDouble take the index as their second
                                // argument, unlike the other bind calls.
                                binder.bindString(text, i);
                            }
                        } else {
                            binder.bindDouble(boundQuery.doubleArgs[i], i);
                        }
                    } else {
                        binder.bindLong(i, boundQuery.longArgs[i]);
                    }
                }
                // The cursor is built on the query just bound, with the driver and the table
                // string as given.
                return new SQLiteCursor(driver, editTable, query);
        }
    }

}
