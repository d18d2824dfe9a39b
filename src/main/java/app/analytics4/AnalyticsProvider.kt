/*
 * Names the analytics backends: Amplitude, Firebase Crashlytics, Firebase and AppsFlyer.
 */
package app.analytics4

enum class AnalyticsProvider {
    AMPLITUDE, FIREBASE_CRASHLYTICS, FIREBASE, APPS_FLYER
}
