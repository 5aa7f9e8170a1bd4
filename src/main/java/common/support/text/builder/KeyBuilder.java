package common.support.text.builder;

import android.util.Pair;

import app.remote.secret.SecretViewerState;

/**
 * Small builders shared by the analysis code.
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    /**
     * A builder that starts with the given key prefix.
     */
    public static StringBuilder createKeyBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * The flag paired with a count drawn between min and max, both included.
     */
    public static Pair<Boolean, Integer> createPair(int min, int max, boolean flag) {
        return Pair.create(flag, SecretViewerState.randomBetween(min, max));
    }
}
