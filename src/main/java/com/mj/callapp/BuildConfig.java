package com.mj.callapp;

public final class BuildConfig {
    public BuildConfig() {
    }

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralretra.mobile";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mj4b";
    public static final int VERSION_CODE = 1634;
    public static final String VERSION_NAME = "5.5.11-1031339";
    public static final String BASE_URL = "https://api-router.example/mobile/";
    public static final long BUILD_NUMBER = 6124L;
    public static final long BUILD_TIMESTAMP = 1699246354L;
    public static final long SYNC_INTERVAL = 10L;
    public static final int DB_VERSION = 9;
    public static final String ANALYTICS_URL = "https://analytics.example/piwik.php";
    public static final boolean ANALYTICS_ENABLED = true;
    public static final String USER_AGENT = "smb/5.5.11.1634A0";
    public static final String VERSION_SUFFIX = "";
}
