/*
 * Defines a cross-process callback that reports an incoming call as four strings: call id, phone
 * number, shaken result and caller id. Stub.asInterface gives callers either the local object,
 * when the binder is in this process, or a Proxy that packs the strings into a Parcel behind the
 * interface token. The receiving Stub.onTransact validates that token, unpacks the strings in the
 * same order and passes them to onIncomingCall, which a subclass implements.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback from the SIP service process: an incoming call arrived.
 */
public interface IncomingCallInterface extends IInterface {
    /** Default implementation for IncomingCallInterface. */
    public static class Default implements IncomingCallInterface {
        @Override
        public void onIncomingCall(String callId, String phoneNumber, String shakenResult, String callerId) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            // Without a backing binder, this object has nothing to hand to another process.
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IncomingCallInterface {
        private static final String DESCRIPTOR = "com.mj.callapp.device.sip.IncomingCallInterface";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Attaching under DESCRIPTOR lets asInterface return this object directly to callers
            // in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /** Cast an IBinder object into a IncomingCallInterface interface, generating a proxy if needed. */
        public static IncomingCallInterface asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // This yields the local object only when the binder was attached in this process with
            // a matching descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IncomingCallInterface))) {
                return ((IncomingCallInterface)iin);
            }
            // For a binder owned by another process, a Proxy turns each call into a transaction.
            return new IncomingCallInterface.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                // For user codes, the token the Proxy wrote must equal DESCRIPTOR, or
                // enforceInterface throws before any argument is read.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onIncomingCall: {
                    // The strings come out in the order the Proxy wrote them; reordering one side
                    // alone would swap parameter values.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.onIncomingCall(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Any other code is left to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements IncomingCallInterface {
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
            public void onIncomingCall(String callId, String phoneNumber, String shakenResult, String callerId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The receiver checks this token before reading the arguments, so it is
                    // written first.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeString(phoneNumber);
                    _data.writeString(shakenResult);
                    _data.writeString(callerId);
                    // Flags 0 block the calling thread until the other process returns.
                    mRemote.transact(Stub.TRANSACTION_onIncomingCall, _data, _reply, 0);
                    // An exception recorded by the other side is rethrown here.
                    _reply.readException();
                } finally {
                    // The finally block releases both parcels even if the transaction throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * This is the single call code, and both the Proxy and onTransact depend on it matching.
         */
        static final int TRANSACTION_onIncomingCall = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public void onIncomingCall(String callId, String phoneNumber, String shakenResult, String callerId) throws RemoteException;
}
