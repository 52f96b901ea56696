/*
 * Defines two undo metrics, the total bytes of expired and of unexpired undo extents, read from a
 * single pivoted row. The inner query sums extent bytes per status, and the PIVOT turns those rows
 * into EXPIRED and UNEXPIRED columns. Each metric's source names one of those columns.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseUndoExtentsInfoMetricQuery :
        (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>): Unit =
            metricQuery.run {
                // The second lambda parameter is ignored. For example, status rows (EXPIRED,
                // 1000), (UNEXPIRED, 5000) and (ACTIVE, 200) pivot to EXPIRED = 1000 and UNEXPIRED
                // = 5000. ACTIVE is dropped because it is not in the IN list, and a status with no
                // extents leaves its column NULL.
                query { columns, _ ->
                    """
            SELECT $columns FROM (            
                SELECT 
	                status AS NAME, 
	                sum(bytes) AS VALUE 
                FROM dba_undo_extents 
                GROUP BY status
            )
            PIVOT (SUM(value) FOR NAME IN ( 'EXPIRED' EXPIRED, 'UNEXPIRED' UNEXPIRED))
            """
                }

                globalId()
                dbId()

                metric("unexpired_undo_extents_size", "Unexpired Undo Extents Size") {
                    dataType(ExUnoDataType.INTEGER)
                    unit(ExUnoUnit.BYTES)
                    category(Category.UNDO)
                    source("UNEXPIRED")
                }

                metric("expired_undo_extents_size", "Expired Undo Extents Size") {
                    dataType(ExUnoDataType.INTEGER)
                    unit(ExUnoUnit.BYTES)
                    category(Category.UNDO)
                    source("EXPIRED")
                }
            }

}
