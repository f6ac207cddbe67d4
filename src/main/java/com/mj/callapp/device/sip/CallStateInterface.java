/*
 * Reports call state changes across processes. The Proxy's onCallStateChanged writes the token and
 * then the call id, state, duration and three report strings in a fixed order, and waits for the
 * reply. The Stub's onTransact verifies the token, reads the six values in that same order and
 * forwards them to its own implementation. asInterface returns a local Stub directly and wraps a
 * remote binder in a Proxy; a null binder yields null.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback from the SIP service process: a call changed state (CurrentCall.CallState ids), with its duration in ms and end-of-call reports.
 */
public interface CallStateInterface extends IInterface {
    /** Default implementation for CallStateInterface. */
    public static class Default implements CallStateInterface {
        @Override
        public void onCallStateChanged(String callId, int state, long callDuration, String rtpcReport, String codecReport, String releaseCode) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            // With a null binder, a Default cannot travel through a Parcel as a live callback.
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements CallStateInterface {
        private static final String DESCRIPTOR = "com.mj.callapp.device.sip.CallStateInterface";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // attachInterface registers this object under the descriptor so that
            // queryLocalInterface can find it in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /** Cast an IBinder object into a CallStateInterface interface, generating a proxy if needed. */
        public static CallStateInterface asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof CallStateInterface))) {
                return ((CallStateInterface)iin);
            }
            return new CallStateInterface.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                // Throws SecurityException if the token in the parcel differs from DESCRIPTOR, so
                // a parcel meant for another interface is rejected before any value is read.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onCallStateChanged: {
                    // Reads must mirror the Proxy's writes one for one. For example, reading the
                    // long before the int would misalign every later field.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    long _arg2 = data.readLong();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.onCallStateChanged(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Written only after the callback returns, so the caller's readException
                    // unblocks once the state change has been handled.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements CallStateInterface {
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public void onCallStateChanged(String callId, int state, long callDuration, String rtpcReport, String codecReport, String releaseCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeInt(state);
                    // The duration goes out as a 64-bit long, matching readLong on the Stub side.
                    // Writing it as an int would shift the three strings that follow.
                    _data.writeLong(callDuration);
                    _data.writeString(rtpcReport);
                    _data.writeString(codecReport);
                    _data.writeString(releaseCode);
                    mRemote.transact(Stub.TRANSACTION_onCallStateChanged, _data, _reply, 0);
                    // Rethrows on this side any exception that the remote side wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        static final int TRANSACTION_onCallStateChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public void onCallStateChanged(String callId, int state, long callDuration, String rtpcReport, String codecReport, String releaseCode) throws RemoteException;
}
