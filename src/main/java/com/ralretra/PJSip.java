/*
 * Loads the pjsua2 native library when initialize runs, before any native calls.
 */
package com.ralretra;

public class PJSip {

    public static final String PJSUA2 = "pjsua2";

    public static void initialize() {
        System.loadLibrary(PJSip.PJSUA2);
    }

}
