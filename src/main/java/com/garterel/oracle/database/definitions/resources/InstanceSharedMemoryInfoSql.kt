/*
 * Builds the SGA query: the inner select sums BYTES per instance and component name from
 * GV$SGAINFO, and PIVOT turns each listed name into a column under its alias. INST_ID is left as
 * the row key, so the result has one row per instance. Names missing from the list are dropped,
 * and a listed name that is absent for an instance comes back NULL.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object InstanceSharedMemoryInfoSql : (Columns, OracleDbConfigurationContext) -> String {
    override fun invoke(columns: Columns, context: OracleDbConfigurationContext): String
    {
        // ${'$'} writes a literal dollar sign so Kotlin does not read $SGAINFO as a template, and
        // the quoted name is case-sensitive. For example, rows of 100 and 50 bytes for 'Java Pool
        // Size' on INST_ID 1 give java_pool_size 150.
        return """
            SELECT $columns
            FROM (
            	SELECT 
            		NAME,
            		SUM(BYTES) AS BYTES,
            		INST_ID
            	FROM 
                    "GV${'$'}SGAINFO" gs
            	GROUP BY INST_ID, NAME
            )
            PIVOT (SUM(BYTES) FOR NAME IN (
            	'Redo Buffers' redo_buffers_size,
            	'Free SGA Memory Available' free_sga_memory_available,
            	'Large Pool Size' large_pool_size,
            	'Granule Size' granule_size,
            	'Startup overhead in Shared Pool' startup_overhead_in_shared_pool,
            	'Fixed SGA Size' fixed_sga_size,
            	'Java Pool Size' java_pool_size,
            	'Shared Pool Size' shared_pool_size,
            	'Data Transfer Cache Size' data_transfer_cache_size,
            	'Maximum SGA Size' maximum_sga_size,
            	'Shared IO Pool Size' shared_io_pool_size,
            	'Streams Pool Size' streams_pool_size,
            	'Buffer Cache Size' buffer_cache_size
            	)
            ) 
        """.trimIndent()
    }

}
