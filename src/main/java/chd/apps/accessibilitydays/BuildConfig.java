package chd.apps.accessibilitydays;

public final class BuildConfig {
    public static final String APPLICATION_ID = "chd.apps.accessibilitydays";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.1";
}
