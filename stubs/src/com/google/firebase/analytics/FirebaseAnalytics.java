package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics: keeps the events logged while collection is on, in memory.
 * Collection is switched through b.setMeasurementEnabled when c is set, else through a.d().a.
 */
public final class FirebaseAnalytics {
    /** The collection switch both paths reach. */
    public static final class Collection {
        boolean enabled = true;

        public void setMeasurementEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void a(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The measurement service, whose d() gives its collection switch. */
    public static final class Service {
        final Collection collection;

        Service(Collection collection) {
            this.collection = collection;
        }

        public Collection d() {
            return collection;
        }
    }

    private static FirebaseAnalytics instance;

    public final Service a;
    public final Collection b;
    public final boolean c;
    /** Names of the events recorded, in order, and the parameters of each. */
    public final List<String> events = new ArrayList<String>();
    public final List<Bundle> eventParams = new ArrayList<Bundle>();

    public FirebaseAnalytics(boolean useMeasurementSwitch) {
        b = new Collection();
        a = new Service(b);
        c = useMeasurementSwitch;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(false);
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (b.enabled) {
            events.add(name);
            eventParams.add(params);
        }
    }
}
