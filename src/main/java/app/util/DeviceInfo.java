package app.util;

import android.os.Build;

/**
 * Provides getBuildId, getModel, getReleaseVersion
 */
public class DeviceInfo {
    /**
     * Each getter reads android.os.Build directly; nothing is cached.
     */
    public String getBuildId() {
        return Build.ID;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }
}
