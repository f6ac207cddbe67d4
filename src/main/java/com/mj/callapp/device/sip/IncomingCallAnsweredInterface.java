/*
 * Defines a cross-process callback that hands over four strings (call id, phone number, shaken
 * result, caller id) when an incoming call can be answered. Callers get an implementation through
 * Stub.asInterface, which returns the object itself when the binder lives in this process and
 * otherwise wraps it in a Proxy. The Proxy writes the interface token and the four strings into a
 * Parcel and sends them. On the receiving side, Stub.onTransact checks the token, reads the
 * strings in the same order and calls the method a subclass implements.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback from the SIP service process: an incoming call may be taken by the app now.
 */
public interface IncomingCallAnsweredInterface extends IInterface {
    /** Default implementation for IncomingCallAnsweredInterface. */
    public static class Default implements IncomingCallAnsweredInterface {
        @Override
        public void onIncomingCallAnswered(String callId, String phoneNumber, String shakenResult, String callerId) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            // No binder backs this object, so there is nothing through which it could be sent to
            // another process.
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IncomingCallAnsweredInterface {
        private static final String DESCRIPTOR = "com.mj.callapp.device.sip.IncomingCallAnsweredInterface";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object and skip the Proxy for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }
        /** Cast an IBinder object into a IncomingCallAnsweredInterface interface, generating a proxy if needed. */
        public static IncomingCallAnsweredInterface asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // This is non-null only for a binder in this process that was attached with the same
            // descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IncomingCallAnsweredInterface))) {
                return ((IncomingCallAnsweredInterface)iin);
            }
            // The binder belongs to another process, so every call must be marshalled by a Proxy.
            return new IncomingCallAnsweredInterface.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user transaction codes carry the token written by writeInterfaceToken, and a
            // mismatch makes enforceInterface throw; system codes such as INTERFACE_TRANSACTION
            // skip the check.
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onIncomingCallAnswered: {
                    // The read order must mirror the Proxy's write order (callId, phoneNumber,
                    // shakenResult, callerId); otherwise values shift between parameters.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.onIncomingCallAnswered(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not handled here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements IncomingCallAnsweredInterface {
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
            public void onIncomingCallAnswered(String callId, String phoneNumber, String shakenResult, String callerId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because enforceInterface on the receiving side
                    // reads it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeString(phoneNumber);
                    _data.writeString(shakenResult);
                    _data.writeString(callerId);
                    // Flags 0 make this a blocking two-way call that waits until the other process
                    // has run the method.
                    mRemote.transact(Stub.TRANSACTION_onIncomingCallAnswered, _data, _reply, 0);
                    // This rethrows an exception the other side reported in the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws, for example because the remote process has died.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * The Proxy and onTransact both use this constant, so sender and receiver must agree on
         * it.
         */
        static final int TRANSACTION_onIncomingCallAnswered = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public void onIncomingCallAnswered(String callId, String phoneNumber, String shakenResult, String callerId) throws RemoteException;
}
