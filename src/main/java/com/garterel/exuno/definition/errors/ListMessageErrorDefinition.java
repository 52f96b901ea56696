package com.garterel.exuno.definition.errors;

import com.garterel.exuno.common.ExUnoErrorCollection;
import com.garterel.exuno.common.ExUnoErrorData;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Definition for building an error using the framework which creates a descriptive message.
 * The message defaults to a delimited list of the error data reported.
 * The message can then be modified further by a provided prefix and postfix.
 */
public class ListMessageErrorDefinition extends NonfatalErrorDefinition<ListMessageErrorDefinition> {
    /**
     * The message is prefix + joined texts + postfix. With the defaults, texts "a" and "b" give
     * "The following errors occurred during collection: a, b".
     */
    private String prefix = "The following errors occurred during collection: ";
    private String delimiter = ", ";
    private String postfix = "";

    /**
     * Instantiates new ListMessageErrorDefinition
     *
     * @param type      status/scenario identifier of the error definition
     * @param typeLabel user-friendly label for error definition
     */
    public ListMessageErrorDefinition(String type, String typeLabel) {
        super(type, typeLabel);
    }

    /**
     * Sets the passed string as the prefix of the error message.
     *
     * @param prefix the new message prefix
     * @return the ListMessageErrorDefinition object
     */
    public ListMessageErrorDefinition withPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    /**
     * Sets the passed string as the delimiter of the error message.
     *
     * @param delimiter the new message delimiter
     * @return the ListMessageErrorDefinition object
     */
    public ListMessageErrorDefinition withDelimiter(String delimiter) {
        this.delimiter = delimiter;
        return this;
    }

    /**
     * Sets the passed string as the postfix of the error message.
     *
     * @param postfix the new message postfix
     * @return the ListMessageErrorDefinition object
     */
    public ListMessageErrorDefinition withPostfix(String postfix) {
        this.postfix = postfix;
        return this;
    }

    /**
     * Records an error using the error definition for the datum passed.
     *
     * @param errorDataText the error datum/data
     */
    public void record(String errorDataText) {
        // Each call adds one text under this definition's type; the message is built later from
        // everything recorded under that type.
        ExUnoErrorCollection.addError(type, errorDataText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String buildMessage(Collection<ExUnoErrorData> errorData) {
        List<String> textData = errorData
                .stream()
                .map(data -> data.getText())
                .collect(Collectors.toList());

        // The HashSet drops repeated texts but does not keep order. For example, recorded texts a,
        // b, a appear once each, as either "a, b" or "b, a".
        Set<String> errorDataSet = new HashSet<>(textData);
        StringBuilder body = new StringBuilder();
        boolean first = true;
        // With no error data the loop does nothing, and the message is just prefix followed by
        // postfix.
        for (String errorDataPoint : errorDataSet) {
            if (!first) {
                body.append(delimiter);
            } else {
                first = false;
            }
            body.append(errorDataPoint);
        }
        // String concatenation turns a null prefix or postfix into the text "null".
        return prefix + body.toString() + postfix;
    }
}
