/*
 * Wraps a single Bundle in a fluent builder: each put stores its value under the key with the
 * Bundle method for its type and returns the builder so calls chain, and getBundle gives back the
 * filled Bundle.
 */
package me.lib.bs.tracker.interfaces;

import android.os.Bundle;

import androidx.annotation.Keep;

public class BundleCreator {

    @Keep
    @SuppressWarnings({"unused"})
    public static class Builder {
        public Bundle bundle = new Bundle();

        public Bundle getBundle() {
            return bundle;
        }

        public Builder put(String key, String value) {
            // Putting a key again replaces its earlier value, whatever type it had.
            bundle.putString(key, value);
            return this;
        }

        public Builder put(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public Builder put(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        public Builder put(String key, float value) {
            bundle.putFloat(key, value);
            return this;
        }

        public Builder put(String key, double value) {
            bundle.putDouble(key, value);
            return this;
        }

        // The Boolean is unboxed, so a null value throws NullPointerException.
        public Builder put(String key, Boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }
    }
}
