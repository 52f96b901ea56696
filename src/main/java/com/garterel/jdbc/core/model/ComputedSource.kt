/*
 * A source whose value comes from calling fn on a resource and the collection result, with filters
 * handed to the Source base.
 */
package com.garterel.jdbc.core.model

import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.IResource

class ComputedSource<T : JdbcContext>(
    val fn: (IResource, ExUnoCollectionResult) -> Any,
    filters: FilterSet<T> = emptyFilterSet()
) : Source<T>(filters)
