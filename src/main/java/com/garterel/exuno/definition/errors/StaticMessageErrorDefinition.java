package com.garterel.exuno.definition.errors;

import com.garterel.exuno.common.ExUnoErrorCollection;
import com.garterel.exuno.common.ExUnoErrorData;

import java.util.Collection;

/**
 * Definition for building an error using the framework which always uses the same message.
 */
public class StaticMessageErrorDefinition extends NonfatalErrorDefinition<StaticMessageErrorDefinition> {
    private String message;

    /**
     * Instantiates a new StaticMessageErrorDefinition
     *
     * @param type      status/scenario identifier of the error definition
     * @param typeLabel user-friendly label for error definition
     * @param message   the static message to use for the error
     */
    public StaticMessageErrorDefinition(String type, String typeLabel, String message) {
        super(type, typeLabel);
        this.message = message;
    }

    /**
     * Records an error using the error definition.
     */
    public void record() {
        // This records the type only, with no error text, because buildMessage never reads the
        // data.
        ExUnoErrorCollection.addError(type);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String buildMessage(Collection<ExUnoErrorData> errorData) {
        // The same message is returned however many errors were recorded, including none, and
        // whatever data they carry.
        return message;
    }

}
