/*
 * Builds the query over gv$sql. It selects the given columns for statements active within the
 * history window, groups them per instance, SQL_ID, name and text, and keeps at most queryCount
 * rows.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QueryRecentSqlStatementsSql : (Columns, OracleDbConfigurationContext) -> String {
    /**
     * The ${'$'} form writes a literal dollar inside the raw string. The interval is divided by 24
     * because SYSDATE arithmetic is in days, so 6 means the last 6 hours.
     */
    override fun invoke(columns: Columns, context: OracleDbConfigurationContext) = """
            SELECT * 
            FROM (
                SELECT $columns 
                FROM gv${'$'}sql
                WHERE LAST_ACTIVE_TIME >= SYSDATE - (${context.queryHistoryInterval}/24)
                GROUP BY INST_ID, SQL_ID, $NAME_EXPRESSION, $SQL_TEXT_EXPRESSION
            ) 
            WHERE ROWNUM <= ${context.queryCount} 
        """.trimIndent()
}
