/*
 * Shows whenParameterNotNull in use: a resource is appended to the private list only when
 * non-null, and otherwise a warning is logged.
 */
package com.garterel.exuno.common

import com.garterel.exuno.result.IResource

@Suppress("unused")
internal class NullParameterSample {

    private val resources: MutableList<IResource> = mutableListOf()

    fun addResource(resource: IResource?) {
        whenParameterNotNull(resource, "resource", "resource not added to collection") { r ->
            resources.add(r)
        }
    }

}
