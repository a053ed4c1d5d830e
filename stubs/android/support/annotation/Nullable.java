/* Stand-in for the Android support library's Nullable annotation (no registry here serves the library). */
package android.support.annotation;

public @interface Nullable {
}
