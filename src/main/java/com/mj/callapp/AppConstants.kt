/*
 * Holds the app name used as the prefix of log file names.
 */
package com.mj.callapp

const val APP_NAME = "mj_app"
