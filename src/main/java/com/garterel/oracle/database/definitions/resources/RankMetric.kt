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
        metric.source(QueryDefinitionQueryClosure1x2x9x1)
        metric.source(QueryDefinitionQueryClosure1x2x9x2)
        metric.source(QueryDefinitionQueryClosure1x2x9x3)
        metric.source(QueryDefinitionQueryClosure1x2x9x4)
        metric.source(QueryDefinitionQueryClosure1x2x9x5)
        metric.source(QueryDefinitionQueryClosure1x2x9x6)
        metric.source(QueryDefinitionQueryClosure1x2x9x7)
        metric.source(QueryDefinitionQueryClosure1x2x9x8)
        metric.source(QueryDefinitionQueryClosure1x2x9x9)
        metric.source(QueryDefinitionQueryClosure1x2x9x10)
        metric.source(QueryDefinitionQueryClosure1x2x9x11)
        metric.source(QueryDefinitionQueryClosure1x2x9x12)
        metric.source(QueryDefinitionQueryClosure1x2x9x13)
    }
}
