/*
 * Reads JVM system properties by key through instance methods. Each returns null when the property
 * is unset.
 */
package app.util;

import androidx.annotation.Nullable;

/**
 * Provides access to system properties.
 */
public class SystemProperties {
    @Nullable
    public String getHttpAgent() {
        return getProperty("http.agent");
    }

    @Nullable
    public String getVmVersion() {
        return getProperty("java.vm.version");
    }

    @Nullable
    public String getProperty(final String key) {
        return System.getProperty(key);
    }
}
