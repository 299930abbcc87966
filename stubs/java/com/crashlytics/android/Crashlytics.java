package com.crashlytics.android;

/**
 * Plain stand-in for the Crashlytics crash-reporting kit (a service not served here). It reports
 * nothing; it only lets Fabric.with(context, new Crashlytics()) run.
 */
public class Crashlytics {
}
