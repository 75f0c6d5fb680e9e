package m4;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the billing library's internal event record: c(reason, type, result) makes one. */
public final class f_2 {
    public final int reason;
    public final int type;
    public final BillingResult result;

    public f_2(int reason, int type, BillingResult result) {
        this.reason = reason;
        this.type = type;
        this.result = result;
    }

    public static f_2 c(int reason, int type, BillingResult result) {
        return new f_2(reason, type, result);
    }
}
