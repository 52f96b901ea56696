/*
 * Reports the library version as a fixed string literal.
 */
package com.garterel.exuno.common;

public class ExUnoVersion {

    public static String getVersion() {
        return "6.5.0";
    }

}
