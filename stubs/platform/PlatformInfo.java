// Stand-in for kotlin-stdlib's internal SDK-level lookup (kotlin.internal.jdk8 ReflectSdkVersion).
package platform;

public final class PlatformInfo {
    /** The Android SDK level read by reflection, or null off Android or when it cannot be read. */
    public static final class SdkVersion {
        public static final Integer value = read();

        private static Integer read() {
            try {
                Object sdk = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                return sdk instanceof Integer && (Integer) sdk > 0 ? (Integer) sdk : null;
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
