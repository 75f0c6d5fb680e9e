// Stand-in for the ads SDK's IResponseInfo binder interface.
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ResponseInfo extends IInterface {
    String getResponseId();

    String getMediationAdapterClassName();

    List getAdapterResponses();

    AdapterResponseParcel getAdapterResponse();

    Bundle getExtras();

    String getMediationFlavor();
}
