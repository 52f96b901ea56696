/*
 * Narrows the inherited integer parameter check to a closed range. Each bound setter stores its
 * value and then checks that min does not exceed max, returning this for chaining. Validation runs
 * the parent check on a component first and applies the range test only when that passes.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ITestResult;

/**
 * Defines an integer parameter whose value must lie in [min, max].
 */
public class BoundedIntegerParameterDefinition extends IntegerParameterDefinition {

    /**
     * Both bounds start at the extremes of long, so a bound that is never set rejects no value.
     */
    protected long min = Long.MIN_VALUE;

    protected long max = Long.MAX_VALUE;

    public BoundedIntegerParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
    }

    /**
     * The int overloads widen to long and go through the same checked setter.
     */
    public BoundedIntegerParameterDefinition withMin(int min) {
        return withMin((long) min);
    }

    public BoundedIntegerParameterDefinition withMin(long min) {
        // The check runs after each setter, so once min is 20, a later withMax(5) throws
        // IllegalArgumentException.
        this.min = min;
        return assertValidParameters();
    }

    public BoundedIntegerParameterDefinition withMax(int max) {
        return withMax((long) max);
    }

    public BoundedIntegerParameterDefinition withMax(long max) {
        this.max = max;
        return assertValidParameters();
    }

    /**
     * @throws IllegalArgumentException if min &gt; max
     */
    protected BoundedIntegerParameterDefinition assertValidParameters() {
        if (min > max) {
            throw new IllegalArgumentException("Minimum " + min + " is greater than maximum " + max + ".");
        }
        return this;
    }

    @Override
    protected ITestResult validateComponent(String component) {
        // A failure from the inherited integer check is returned as it is, so the range is tested
        // only on components that check accepted.
        ITestResult integerResult = super.validateComponent(component);
        if (integerResult.failed()) {
            return integerResult;
        }
        try {
            long value = parseLong(component);
            // Both ends are inclusive: with min 1 and max 10, components 1 and 10 pass, while 0
            // and 11 fail with a result that refers to this parameter.
            if (value < min || value > max) {
                String message = getFailingMessage();
                ExUnoLogger.error(message);
                return validationErrorDefinition.toTestResult(false, message).withReferenceToParameter(parameterName);
            }
        } catch (ExUnoException e) {
            // If parseLong throws here even though the inherited check passed, the number-format
            // message is returned instead of the range message.
            return validationErrorDefinition.toTestResult(false, getNumberFormatFailingTestMessage()).withReferenceToParameter(parameterName);
        }
        return integerResult;
    }
}
