/*
 * Builds a collection result definition that registers every resource kind, the error definitions
 * and the relationships as soon as it is constructed. The query-based error definitions follow the
 * shared JDBC ones in the list passed on. A time handler can later be pushed down to all resource
 * kinds.
 */
package com.garterel.jdbc.core.model

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.CollectionResultDefinition
import com.garterel.exuno.definition.IErrorDefinition
import com.garterel.jdbc.core.ITimeHandler
import com.garterel.jdbc.core.collection.jdbcErrorDefinitions
import mu.KotlinLogging

class JdbcDefinition<T : JdbcContext>(
        val resourceKinds: List<ResourceKind<T>> = listOf(),
        queryBasedErrorDefinitions: List<IErrorDefinition> = listOf(),
        val relationships: List<Relationship> = listOf()
) : CollectionResultDefinition() {

    /**
     * An ExUnoException from any registration step is logged, not thrown, so construction still
     * succeeds with only the steps that ran before the failure.
     */
    init {
        try {
            resourceKinds.forEach { withResourceDefinition(it) }
            withErrorDefinitions(jdbcErrorDefinitions + queryBasedErrorDefinitions)
            withRelationshipDefinitions(relationships)
        } catch (e: ExUnoException) {
            KotlinLogging.logger("SqlConfiguration Definition").error(e.message, e)
        }
    }

    /**
     * Passes the same handler, null included, to each resource kind.
     */
    fun setTimeHandler(timeHandler: ITimeHandler?) {
        resourceKinds.forEach { it.setTimeHandler(timeHandler) }
    }
}
