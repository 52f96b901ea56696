package com.garterel.exuno.definition.errors

import com.garterel.exuno.common.ExUnoErrorData
import com.garterel.exuno.common.ExUnoErrorSeverity
import com.garterel.exuno.common.FatalExUnoException
import com.garterel.exuno.definition.ErrorDefinition

/**
 * Definition for errors that end the collection or the connection test.
 *
 * @param name  status/scenario identifier of the error definition
 * @param label user-friendly label for the error definition
 */
open class FatalErrorDefinition(name: String, label: String) : ErrorDefinition<FatalErrorDefinition>(name, label) {

    /**
     * Runs after the superclass constructor, so every instance, subclasses included, starts with
     * FATAL severity.
     */
    init {
        severity = ExUnoErrorSeverity.FATAL
    }

    /**
     * The message is the text of the error data.
     */
    override fun buildMessage(errorData: Collection<ExUnoErrorData>): String = errorData.joinToString("\n") { it.text }

    /**
     * Ends the run with a fatal error of this type and [message].
     */
    fun failExecution(message: String): Nothing = throw FatalExUnoException(type, message)
}
