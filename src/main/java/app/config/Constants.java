package app.config;

/**
 * App-wide constants.
 */
public class Constants {
    /** Base of the rate prompt's daily show count. */
    public static final int rateBase = 0;
}
