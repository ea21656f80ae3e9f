/*
 * Stand-in for the key store that holds the words of the ffmpeg command that the code hides from
 * a reader. Their values are not in this project: nothing is registered, so every key gives "".
 */
package com.u.securekeys;

public final class SecureEnvironment {

    public static String getString(String key) {
        return "";
    }
}
