// Stand-in for Huawei HMS analytics (com.huawei.hms.analytics, vendor-only): the settings the app
// gives; reporting needs HMS Core, which is not here, so nothing is sent.
package com.huawei.hms.analytics;

import android.content.Intent;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.HashSet;
import java.util.Set;

/**
 * Setters only store their arguments and nothing reads them, whereas HMS analytics applies these
 * settings to the events it reports.
 */
public class HiAnalyticsInstance {
    private final Set<ReportPolicy> policies = new HashSet<>();
    private String userId;
    private String channel;
    private String pushToken;
    private Intent lastIntent;
    private final java.util.Map<String, String> userProfiles = new java.util.HashMap<>();

    HiAnalyticsInstance() {
    }

    public synchronized void setReportPolicies(Set<ReportPolicy> policies) {
        this.policies.clear();
        if (policies != null) this.policies.addAll(policies);
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }

    public synchronized void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public synchronized void setUserProfile(String name, String value) {
        userProfiles.put(name, value);
    }

    public synchronized void onNewIntent(Intent intent) {
        this.lastIntent = intent;
    }
}
