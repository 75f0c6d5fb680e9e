// Stand-in for the ads SDK's RequestConfiguration: content ratings in ascending order, test device ids, personalization state.
package requests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class RequestSettings {
    public static final List orderedValues = Arrays.asList("", "G", "PG", "T", "MA");

    public Collection testDeviceIds = new ArrayList();
    public State state = State.DEFAULT;

    public enum State {
        DEFAULT(0), ENABLED(1), DISABLED(2);

        public final int code;

        State(int code) {
            this.code = code;
        }
    }
}
