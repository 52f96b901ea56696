package com.garterel.exuno.definition;

/**
 * Defines a parameter that specifies a port. A Port Parameter can be limited to a given range by specifying a min/max
 * value range. By default, parameter values can be from 1 to 65535.
 *
 */
public class PortParameterDefinition extends BoundedIntegerParameterDefinition {

    /**
     * The minimum valid port value: 1.
     */
    static final long MIN_PORT = 1;

    /**
     * The maximum valid port value: 65535
     */
    static final long MAX_PORT = 65535;

    /**
     * This narrows the integer bounds set by the parent constructor to the port range and replaces
     * its recommendation text.
     */
    public PortParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        this.type = Type.PORT;
        this.min = 1L;
        this.max = 65535L;

        StringBuilder recommendationBuilder = new StringBuilder();
        // The text uses the fixed port limits, not min and max, so it still reads 1 to 65535 after
        // withMin or withMax.
        recommendationBuilder.append("Ensure the configured value is an integer from ")
                .append(1L)
                .append(" to ")
                .append(65535L)
                .append(".");
        validationErrorDefinition.withRecommendation(recommendationBuilder.toString());
    }

    @Override
    public PortParameterDefinition withMin(int min) {
        // Each bound is checked against the port range before it is stored. The min against max
        // check runs after the field is updated, so the new value stays even when that check
        // throws.
        if (min < MIN_PORT || min > MAX_PORT) {
            throw new IllegalArgumentException("Valid ports are from " + MIN_PORT + " to " + MAX_PORT);
        }

        this.min = (long) min;
        return assertValidParameters();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PortParameterDefinition withMin(long min) {
        if (min < MIN_PORT || min > MAX_PORT) {
            throw new IllegalArgumentException("Valid ports are from " + MIN_PORT + " to " + MAX_PORT);
        }

        this.min = min;
        return assertValidParameters();
    }

    @Override
    public PortParameterDefinition withMax(int max) {
        if (max < MIN_PORT || max > MAX_PORT) {
            throw new IllegalArgumentException("Valid ports are from " + MIN_PORT + " to " + MAX_PORT);
        }

        this.max = (long) max;
        return assertValidParameters();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PortParameterDefinition withMax(long max) {
        if (max < MIN_PORT || max > MAX_PORT) {
            throw new IllegalArgumentException("Valid ports are from " + MIN_PORT + " to " + MAX_PORT);
        }

        this.max = max;
        return assertValidParameters();
    }

    @Override
    protected String getFailingMessage() {
        return super.getFailingMessage()
                + "Port was not in range of valid ports: [" + MIN_PORT + ".." + MAX_PORT + "]";
    }

    /**
     * Ensures that all parameters are in the valid bounds.
     *
     * @return The PortParameterDefinition object to allow for builder pattern usage
     * @throws IllegalArgumentException if the parameters are invalid (e.g., if min &gt; max)
     */
    @Override
    protected PortParameterDefinition assertValidParameters() {
        // The parent's exception is kept as the cause, so the specific bound failure stays
        // visible.
        try {
            super.assertValidParameters();
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException("PortParameterDefinition has invalid parameters", ex);
        }

        return this;
    }
}
