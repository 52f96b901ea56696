/*
 * Configures HOST_NAME as a string property in the GENERAL category, with a reference-to-parent
 * external relationship type.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoRelationshipReferenceType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceHostNameMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.STRING)
        metric.category(Category.GENERAL)
        // InstanceInfoMetricQuery registers this object under host_name, next to the query that
        // InstanceInfoSql builds over gv$instance.
        metric.asProperty()
        metric.externalRelationshipType(ExUnoRelationshipReferenceType.REFERENCE_TO_PARENT)
        metric.source("HOST_NAME")
    }
}
