/*
 * Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata), which no registry serves.
 * Analytics is an outside service: this class only keeps the settings the app gives it and sends
 * nothing anywhere.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON = true;

    private static boolean initialized;
    private static boolean reportUncaughtExceptions;

    public static void init(Context context) {
        initialized = context != null;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }
}
