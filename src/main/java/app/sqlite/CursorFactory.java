/*
 * Creates SQLiteCursor objects after binding stored query arguments that are kept on the outer
 * object reached through source. g receives the database, cursor driver, edit table and
 * SQLiteQuery as plain Objects and wraps the query in QueryProgram. It then binds each argument by
 * its type code before building the cursor on the same query.
 */
package app.sqlite;

import B5.d_2$c_2$a;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import qa.r_2;

import ra.l_2;

public final class CursorFactory implements r_2 {
    /**
     * Reached through this$0, it exposes the type-code array z and the value arrays A, B, C and D
     * that g binds.
     */
    public final d_2$c_2$a source;

    public CursorFactory(d_2$c_2$a sourceRef) {
        this.source = sourceRef;
    }

    @Override
    public final Object g(Object db, Object drv, Object table, Object q) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        SQLiteCursorDriver driver = (SQLiteCursorDriver) drv;

        l_2.c((SQLiteQuery) q);
        z5.c_2 query = new QueryProgram((SQLiteQuery) q);

        // Bind every stored argument by its recorded type before the cursor is created
        B5.d_2.c_2 sql = source.this$0;
        int bindArgsCount = sql.z.length;
        // Bind positions are 1-based, so slot 0 of every array is skipped and z.length - 1
        // positions are visited; for example, a z of length 3 binds indexes 1 and 2.
        for (int index = 1; index < bindArgsCount; ++index) {
            int type = sql.z[index];
            // Type codes: 1 reads A, 2 reads B, 3 reads the string array C, 4 reads the byte array
            // D, and 5 calls k with only the index. Any other code leaves that position unbound.
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                query.k(index);
                            }
                        } else {
                            byte[] blob = sql.D[index];
                            l_2.c(blob);
                            query.d0(index, blob);
                        }
                    } else {
                        String value = sql.C[index];
                        l_2.c(value);
                        query.v(index, value);
                    }
                } else {
                    query.f(index, sql.B[index]);
                }
            } else {
                query.h(index, sql.A[index]);
            }
        }

        return new SQLiteCursor(driver, (String) table, (SQLiteQuery) q);
    }
}
