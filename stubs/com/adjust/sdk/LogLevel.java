/* Stand-in for the Adjust SDK's LogLevel (4.x; see Adjust). SUPRESS is the SDK's own spelling. */
package com.adjust.sdk;

public enum LogLevel {
    INFO, SUPRESS
}
