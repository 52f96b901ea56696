package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoErrorSeverity;

/**
 * Class representing a issue encountered during data collection.
 */
public interface IError {

    /**
     * Returns the type of the error
     *
     * @return The error type
     */
    String getType();

    /**
     * Returns the label for the error type
     *
     * @return The error label
     */
    String getTypeLabel();

    ExUnoErrorCategory getCategory();

    boolean isIntermittent();

    boolean isStandard();

    /**
     * Test connection results treat a failed test as a critical failure when either isCritical or
     * isFatal is true.
     */
    boolean isCritical();

    boolean isFatal();

    ExUnoErrorSeverity getSeverity();

    boolean hasDescription();

    String getDescription();

    boolean hasRecommendation();

    String getRecommendation();

    boolean hasMessage();

    String getMessage();

    boolean hasStackTrace();

    String getStackTrace();

    int getErrorCount();

    String toString();

    /**
     * Connection result summaries pass 4 so each result nests under its section header.
     */
    String toString(int spaces);

}
