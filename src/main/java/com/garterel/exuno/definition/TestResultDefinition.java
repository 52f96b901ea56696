package com.garterel.exuno.definition;

import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Definition for creating an {@link com.garterel.exuno.result.ExUnoTestResult}
 */
@Deprecated
public class TestResultDefinition implements ITestResultDefinition {
    private String type;
    private String typeLabel;
    /**
     * Insertion order is kept, so metadata iterates in the order keys were first added; re-putting
     * a key changes its value but not its position.
     */
    private LinkedHashMap<String, String> metadata;

    /**
     * Instantiates a new TestResult definition
     * @param type type of the result
     * @param typeLabel user-friendly label for the result
     */
    public TestResultDefinition(String type, String typeLabel) {
        this.type = type;
        this.typeLabel = typeLabel;
        metadata = new LinkedHashMap<>();
    }

    /**
     * Adds a name value pair to the metadata list
     * @param key of the entry
     * @param value of the entry
     * @return the TestResultDefinition
     */
    public TestResultDefinition withMetadata(String key, String value) {
        // A repeated key replaces the earlier value, and this class accepts a null value, which
        // hasMetadata then reports as absent.
        metadata.put(key, value);
        return this;
    }


    /**
     * Adds a map of name value pairs to the metadata list
     * @param map to add
     * @return the TestResultDefinition
     */
    public TestResultDefinition withMetadata(Map<String, String> map) {
        // A null map is ignored rather than rejected; keys already present are overwritten by the
        // map's values.
        if(map!=null) {
            metadata.putAll(map);
        }
        return this;
    }

    /**
     * Converts definition into {@link ExUnoTestResult}
     * @param passed logical value to set on the result
     * @return ExUnoTestResult
     */
    @Override
    public ExUnoTestResult toTestResult(boolean passed) {
        // Only type and label are passed on, so metadata never reaches the created result; the
        // same holds for the other overloads.
        return new ExUnoTestResult(getType(), getTypeLabel(), passed);
    }

    /**
     * Converts definition into {@link ExUnoTestResult}
     * @param passed logical value to set on the result
     * @param message unique message to set on the result
     * @return ExUnoTestResult
     */
    @Override
    public ExUnoTestResult toTestResult(boolean passed, String message) {
        return new ExUnoTestResult(getType(), getTypeLabel(), passed, message);
    }

    /**
     * Converts definition into {@link ExUnoTestResult}
     * @param cause to set on the result
     * @return ExUnoTestResult
     */
    @Override
    public ExUnoTestResult toTestResult(Throwable cause) {
        return new ExUnoTestResult(getType(), getTypeLabel(), cause);
    }

    /**
     * Converts definition into {@link ExUnoTestResult}
     * @param message to set on the result
     * @param cause to set on the result
     * @return ExUnoTestResult
     */
    @Override
    public ExUnoTestResult toTestResult(String message, Throwable cause) {
        return new ExUnoTestResult(getType(), getTypeLabel(), message, cause);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public String getMetadata(String key) {
        return metadata.get(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getMetadataMap() {
        // This is the internal map itself, so changes made through it alter this definition.
        return metadata;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasMetadata(String key) {
        // A key mapped to null counts as missing, so this can be false for a key that is present
        // in getMetadataMap().
        return metadata.get(key)!=null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return toString(0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying TestResult");
        String indent = IndentKt.indent(spaces);
        StringBuilder testResultString = new StringBuilder(indent)
                .append(typeLabel);

        // Metadata is left out of the string, which is always two lines: the label, then "Type:"
        // indented two spaces further.
        testResultString.append("\n").append(indent).append("  Type:      ").append(type);
        return testResultString.toString();
    }
}
