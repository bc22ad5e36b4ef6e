// Stand-in for the monitoring agent's event dispatcher (com.cloudwise.agent, not served by any
// registry): it receives click and lifecycle events and records nothing the app reads.
package com.cloudwise.agent.app.mobile.events;

import android.app.Activity;

import java.util.List;

public final class MobileDispatcher {

    private MobileDispatcher() {
    }

    public static void monitorListener(List<Object> args, String owner, String method, String descriptor) {
    }

    public static void enterActivityLifeCycleMethod(Activity activity) {
    }

    public static void insertActivityLifeCycleMethod(Activity activity, boolean leaving, String method) {
    }
}
