package billing;

/**
 * Stand-in for the store's billing service (not served here): it answers every purchase unpaid, so the app's
 * purchase flag (Common.getBillingP) is never set by it.
 */
public final class BillingStandIn {
    private BillingStandIn() {
    }

    /** Asks to buy the offer for a device; answers whether it was paid: never. */
    public static boolean purchase(String deviceName, String mac) {
        return false;
    }
}
