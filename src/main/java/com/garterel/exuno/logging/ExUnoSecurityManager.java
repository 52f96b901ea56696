package com.garterel.exuno.logging;

/**
 * Reads the classes on the call stack, to name the class that logs a message.
 */
@SuppressWarnings("removal")
public class ExUnoSecurityManager extends SecurityManager {

    /**
     * Returns the name of the class {@code depth} frames up the call stack, skipping the logger's own frames.
     */
    public String getCallerClassName(int depth) {
        // getClassContext is protected in SecurityManager, hence the subclass; index 0 is this
        // class.
        Class<?>[] classes = getClassContext();
        int index = depth;
        // Skips logger frames but never past the last frame, so a stack of only logger frames
        // yields the outermost class.
        while (index < classes.length - 1 && classes[index] == ExUnoLogger.class) {
            index++;
        }
        // Math.min keeps a depth beyond the stack in range, e.g. depth 10 on a stack of 4 returns
        // the last frame.
        return classes[Math.min(index, classes.length - 1)].getName();
    }
}
