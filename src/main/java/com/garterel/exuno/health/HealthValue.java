/*
 * Models the operands of a health expression as a small type hierarchy: each subclass reports its
 * data type through getType and renders itself as one expression token through tokenize. Literal
 * values are wrapped in single quotes, while a MetricReference renders as the bare metric name so
 * it reads as a reference to another metric. Numeric is an empty marker type that lets threshold
 * fields accept numbers and metric references alike.
 */
package com.garterel.exuno.health;

import com.garterel.exuno.common.ExUnoDataType;

/**
 * A value to be used in a Health expression
 */
public abstract class HealthValue {
    public abstract ExUnoDataType getType();

    public abstract java.lang.String tokenize();

    /**
     * Wraps the text in single quotes, so asLiteral("2.5") gives '2.5'.
     */
    java.lang.String asLiteral(java.lang.String string) { return "'" + string + "'";}

    public static abstract class Numeric extends HealthValue{}

    public static class Float extends Numeric {
        private double value;

        /**
         * Takes a primitive double, so a Float or Double argument is unboxed and widened, and a
         * null argument throws NullPointerException on unboxing.
         */
        public Float(double value){
            this.value = value;
        }

        @Override
        public ExUnoDataType getType() { return ExUnoDataType.FLOAT; }

        @Override
        public java.lang.String tokenize() {return this.asLiteral(java.lang.Double.toString(value));}
    }

    public static class Integer extends Numeric{
        private long value;

        public Integer(long value){
            this.value = value;
        }

        @Override
        public ExUnoDataType getType() { return ExUnoDataType.INTEGER; }

        @Override
        public java.lang.String tokenize() { return this.asLiteral(java.lang.Long.toString(value)); }
    }

    public static class String extends HealthValue {
        private java.lang.String value;

        public String(java.lang.String value) {
            this.value = value;
        }

        @Override
        public ExUnoDataType getType() { return ExUnoDataType.STRING; }

        @Override
        public java.lang.String tokenize() { return this.asLiteral(value); }
    }

    public static class Boolean extends HealthValue {
        private boolean value;

        public Boolean(boolean value){
            this.value = value;
        }

        @Override
        public ExUnoDataType getType() { return ExUnoDataType.BOOLEAN; }

        @Override
        public java.lang.String tokenize() { return asLiteral(java.lang.Boolean.toString(value)); }
    }

    public static class MetricReference extends Numeric {
        private java.lang.String metricType;

        public MetricReference(java.lang.String metricType) {
            this.metricType = metricType;
        }

        /**
         * Returns null because the type depends on the referenced metric; IHealthIndicator.getType
         * resolves it by name through the resource definition and does not call this.
         */
        @Override
        public ExUnoDataType getType() { return null; }

        @Override
        public java.lang.String tokenize() { return metricType; }
    }

}
