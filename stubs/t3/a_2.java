package t3;

/** Stand-in for the billing library's AcknowledgePurchaseParams (a = purchase token) and its Builder a_3. */
public final class a_2 {
    public String a;

    public static final class a_3 {
        public String a;
    }
}
