/*
 * Exposes up to the first 4000 characters of a statement's full text as a string property in the
 * activity category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QuerySqlTextMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.STRING)
        metric.asProperty()
        metric.category(Category.ACTIVITY)
        // dbms_lob.substr reads 4000 characters from offset 1 of the sql_fulltext LOB. The alias
        // keeps SQL_FULLTEXT as the column name.
        metric.source("dbms_lob.substr(sql_fulltext, 4000, 1) as SQL_FULLTEXT")
    }
}
