package com.garterel.exuno.result

/**
 * The collection result a data collector builds: resources, the relationships between them, and errors
 */
open class ExUnoCollectionResult : GenericCollectionResult<IResource, IRelationship, IError> {

    constructor() : super()

    /**
     * Copies the resources, relationships and errors of [result]
     */
    constructor(result: ICollectionResult) : super(result.resources, result.relationships, result.errors)

    /**
     * Adds the resources one at a time in iteration order and returns this for chaining.
     */
    fun withResources(resources: Collection<IResource>): ExUnoCollectionResult {
        resources.forEach { addResource(it) }
        return this
    }

    fun withErrors(errors: List<IError>): ExUnoCollectionResult {
        addErrorsInternal(errors)
        return this
    }

    internal fun addErrorsInternal(errors: Collection<IError>) {
        errors.forEach { addError(it) }
    }

    /**
     * True when at least one error of exactly this type has been added.
     */
    fun hasErrorType(errorType: String): Boolean = getGenericErrorsOfType(errorType).isNotEmpty()

    /**
     * Makes [parent] the parent of [child]; both must already be in this result
     */
    fun addParentChildRelationship(parent: IResource, child: IResource) {
        addRelationship(ExUnoRelationship(parent, child))
    }

    fun addParentChildRelationships(parent: IResource, children: List<IResource>) {
        // One relationship per child; an empty list adds none.
        children.forEach { addParentChildRelationship(parent, it) }
    }
}
