package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics: keeps the events logged while collection is on, in memory.
 * Collection is switched through collection.setMeasurementEnabled when useMeasurementSwitch is
 * set, else through service.getCollection().setEnabled.
 */
public final class FirebaseAnalytics {
    /** The collection switch both paths reach. */
    public static final class Collection {
        boolean enabled = true;

        public void setMeasurementEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The measurement service, whose getCollection() gives its collection switch. */
    public static final class Service {
        final Collection collection;

        Service(Collection collection) {
            this.collection = collection;
        }

        public Collection getCollection() {
            return collection;
        }
    }

    private static FirebaseAnalytics instance;

    public final Service service;
    public final Collection collection;
    public final boolean useMeasurementSwitch;
    /** Names of the events recorded, in order, and the parameters of each. */
    public final List<String> events = new ArrayList<String>();
    public final List<Bundle> eventParams = new ArrayList<Bundle>();

    public FirebaseAnalytics(boolean useMeasurementSwitch) {
        collection = new Collection();
        service = new Service(collection);
        this.useMeasurementSwitch = useMeasurementSwitch;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(false);
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (collection.enabled) {
            events.add(name);
            eventParams.add(params);
        }
    }
}
