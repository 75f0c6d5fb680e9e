// Stand-in for the ads SDK's binder proxy base class (obfuscated in the SDK): transactions on a remote IBinder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // The reply, past its exception header, for the proxy to read and recycle.
    protected final Parcel transactAndReadException(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    // Proxies (whose methods declare no RemoteException) reach this form; a failed call is unchecked here.
    protected final void transactAndReadExceptionReturnVoid(Parcel data, int code) {
        try {
            transactAndReadExceptionReturnVoid(data, (long) code);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    // Callers outside a proxy reach this form and handle RemoteException themselves.
    public final void transactAndReadExceptionReturnVoid(Parcel data, long code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact((int) code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
