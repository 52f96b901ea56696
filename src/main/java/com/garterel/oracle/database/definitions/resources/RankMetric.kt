/*
 * Configures the rank metric as an integer property in the general category and attaches 13
 * ranking sources to it. Each source is named after a different measure, such as elapsed time, CPU
 * time or buffer gets.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object RankMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.INTEGER)
        metric.category(Category.GENERAL)
        metric.asProperty()
        // Sources are added in this fixed order, from elapsed time through physical write
        // requests, all on the same metric builder.
        metric.source(QueryRankByElapsedTimeSource)
        metric.source(QueryRankByCpuTimeSource)
        metric.source(QueryRankByUserIoWaitTimeSource)
        metric.source(QueryRankByBufferGetsSource)
        metric.source(QueryRankByPhysicalReadRequestsSource)
        metric.source(QueryRankByExecutionsSource)
        metric.source(QueryRankBySharableMemorySource)
        metric.source(QueryRankByChildCountSource)
        metric.source(QueryRankByParseCallsSource)
        metric.source(QueryRankByAverageTimeSource)
        metric.source(QueryRankByPhysicalReadDataSource)
        metric.source(QueryRankByPhysicalWriteDataSource)
        metric.source(QueryRankByPhysicalWriteRequestsSource)
    }
}
