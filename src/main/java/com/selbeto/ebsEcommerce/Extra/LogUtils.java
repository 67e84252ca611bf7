/*
 * Builds "ClassName Line n" from the given class and the line number of stack frame 2, and also
 * keeps it in the static lastLocation.
 */
package com.selbeto.ebsEcommerce.Extra;

public class LogUtils {

    public static String lastLocation;

    public static String getCallerLocation(Class caller) {
        String callingClass = caller.getName();
        int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
        lastLocation = callingClass + " Line " + lineNumber;
        return lastLocation;
    }
}
