// Stand-in for the ads SDK's obfuscated mediation adapter creator interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface su extends IInterface {
}
