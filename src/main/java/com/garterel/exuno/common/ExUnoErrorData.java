package com.garterel.exuno.common;

/**
 * One occurrence of an error: its text and, optionally, a stack trace.
 */
public class ExUnoErrorData {
    private final String text;
    private final String stackTrace;

    /**
     * With no text the text is an empty string, never null; the stack trace stays null unless
     * given.
     */
    public ExUnoErrorData() {
        this("");
    }

    public ExUnoErrorData(String text) {
        this(text, null);
    }

    public ExUnoErrorData(String text, String stackTrace) {
        this.text = text;
        this.stackTrace = stackTrace;
    }

    public String getText() {
        return text;
    }

    public @Nullable String getStackTrace() {
        return stackTrace;
    }
}
