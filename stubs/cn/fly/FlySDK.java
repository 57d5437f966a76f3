// Stand-in for MobTech's FlySDK core (cn.fly, vendor-only): the privacy-grant switch.
package cn.fly;

public final class FlySDK {
    private static volatile boolean policyGranted;

    private FlySDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
