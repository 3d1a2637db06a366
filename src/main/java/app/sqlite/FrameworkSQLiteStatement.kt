/*
 * Wraps a SQLiteStatement with program binding and also exposes the concrete statement.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteProgram as SqlProgram

class FrameworkSQLiteStatement(
    val statement: SQLiteStatement,
) : FrameworkSQLiteProgram(delegate = statement), SqlProgram
