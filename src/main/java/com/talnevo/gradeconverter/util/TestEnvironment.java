package com.talnevo.gradeconverter.util;

import java.util.concurrent.atomic.AtomicBoolean;

// A utility to assist in determining when code is running inside an automated test.
public final class TestEnvironment {
    // Cached result of the Espresso lookup; null until first checked.
    private static AtomicBoolean espressoFlag;
    public static final TestEnvironment INSTANCE = new TestEnvironment();

    private TestEnvironment() {}

    // Check if Espresso is present.
    public final boolean isEspressoPresent() {
        // Holding the lock means the class lookup runs at most once, even with concurrent first
        // calls.
        synchronized (this) {
            if (espressoFlag == null) {
                boolean isPresent;
                try {
                    // Only this support-library class name is checked, so an androidx-only
                    // Espresso setup reports false.
                    Class.forName("android.support.test.espresso.Espresso");
                    isPresent = true;
                } catch (ClassNotFoundException e) {
                    isPresent = false;
                }

                espressoFlag = new AtomicBoolean(isPresent);
            }
            return espressoFlag.get();
        }
    }
}
