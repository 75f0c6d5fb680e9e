// Stand-in for the ads SDK's mediation adapter creator interface (obfuscated in the SDK).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface AdapterCreator extends IInterface {
}
