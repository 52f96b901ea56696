package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

/**
 * The escaped dollar stops Kotlin from treating $instance as a template, so the SQL keeps the view
 * name gv$instance.
 */
internal object InstanceInfoSql: ((Columns) -> String) {

    /**
     * Builds the query selecting the given columns from gv$instance.
     */
    override fun invoke(columns: Columns): String =
        "SELECT $columns FROM gv\$instance"
}
