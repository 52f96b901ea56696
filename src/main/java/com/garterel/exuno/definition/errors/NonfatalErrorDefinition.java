package com.garterel.exuno.definition.errors;

import com.garterel.exuno.common.ExUnoErrorData;
import com.garterel.exuno.common.ExUnoErrorSeverity;
import com.garterel.exuno.definition.ErrorDefinition;

import java.util.Collection;

/**
 * Base class for defining errors that do not cause the assessment to fail.
 *
 * @param <T> derived NonfatalErrorDefinition
 */
public abstract class NonfatalErrorDefinition<T extends NonfatalErrorDefinition> extends ErrorDefinition<T> {
    /**
     * Instantiates a new error definition
     *
     * @param type      status/scenario identifier of the error definition
     * @param typeLabel user-friendly label for error definition
     */
    public NonfatalErrorDefinition(String type, String typeLabel) {
        super(type, typeLabel);
        // Every subclass starts as CRITICAL; asStandard() must be called after construction to
        // lower it.
        asCritical(); //CRITICAL by default
    }

    /**
     * {@inheritDoc}
     */
    @Override
    abstract protected String buildMessage(Collection<ExUnoErrorData> errorData);

    /**
     * Sets the error severity to standard (ExUnoErrorSeverity.STANDARD)
     *
     * @return this object for builder-pattern
     */
    public T asStandard() {
        this.severity = ExUnoErrorSeverity.STANDARD;
        // This unchecked cast holds only when T is the concrete subclass itself, as in
        // ListMessageErrorDefinition extends NonfatalErrorDefinition<ListMessageErrorDefinition>.
        return (T) this;
    }

    /**
     * Sets the error severity to critical (ExUnoErrorSeverity.CRITICAL)
     *
     * @return this object for builder-pattern
     */
    public T asCritical() {
        this.severity = ExUnoErrorSeverity.CRITICAL;
        return (T) this;
    }
}
