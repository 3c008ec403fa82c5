/*
 * Writes any throwable, with its stack trace, to the error log under the tag ErrorLogger.
 */
package com.lannera.weightloss.fitnessappin30days.jh5;

import android.util.Log;

public final class ErrorLogger {
    public static void log(Throwable e) {
        Log.e("ErrorLogger", "Unexpected error", e);
    }
}
