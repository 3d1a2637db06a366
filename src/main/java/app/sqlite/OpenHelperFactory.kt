/*
 * Creates a FrameworkSQLiteOpenHelper from the configuration's context, name and callback.
 */
package app.sqlite

import db.OpenHelper

class OpenHelperFactory : OpenHelper.Factory {
    override fun create(configuration: OpenHelper.Configuration): OpenHelper =
        FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback)
}
