/*
 * Installs multidex for the test and target contexts, then defers to the standard instrumentation
 * runner.
 */
package test.multidex;

import android.os.Bundle;
import android.test.InstrumentationTestRunner;

import androidx.multidex.MultiDex;

/**
 * Custom instrumentation test runner that enables multidex.
 */
public class MultiDexTestRunner extends InstrumentationTestRunner {
    @Override
    public void onCreate(Bundle arguments) {
        // Must come before super.onCreate, so that multidex is in place before the base runner
        // sets up.
        MultiDex.installInstrumentation(getContext(), getTargetContext());
        super.onCreate(arguments);
    }
}
