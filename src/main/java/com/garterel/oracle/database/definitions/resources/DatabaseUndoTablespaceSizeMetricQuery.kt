/*
 * Defines the undo tablespace size metric as the total bytes of the data files that belong to the
 * undo tablespace named by the undo_tablespace parameter. The SQL is fixed text, and the global
 * and database identifiers are attached as in the other database-level queries.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseUndoTablespaceSizeMetricQuery :
        (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    /**
     * gv$parameter has one row per instance, so the IN subquery may return several names. A
     * tablespace named by two instances still has its files counted once. The ${'$'} in the
     * template produces a literal dollar sign.
     */
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>): Unit =
            metricQuery.run {
                // The query ignores the requested columns and selects the undo tablespace size directly
                query { _ -> """
                SELECT SUM(bytes) undo_tablespace_size
		        FROM dba_data_files 
        	    WHERE tablespace_name IN (
            	    SELECT value FROM gv${'$'}parameter 
                	WHERE name='undo_tablespace'
                )
                """ }

                globalId()
                dbId()

                metric("undo_tablespace_size", "Undo Tablespace Size") {
                    dataType(ExUnoDataType.INTEGER)
                    unit(ExUnoUnit.BYTES)
                    category(Category.UNDO)
                    source("UNDO_TBS_SIZE")
                }
            }

}
