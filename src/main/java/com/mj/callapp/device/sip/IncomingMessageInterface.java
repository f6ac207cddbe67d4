/*
 * Declares a Binder callback with a single call, onIncomingMessage(phoneNumber, body, epoch), plus
 * the classes that carry that call between processes. A sender gets an object through
 * Stub.asInterface. In another process, that object is a Proxy that writes the interface token and
 * the three arguments into a Parcel and makes a synchronous transact call. On the receiving side,
 * Stub.onTransact checks the token, reads the arguments back in the same order, calls the
 * implementation and writes an empty success reply. Default accepts the call and does nothing.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback from the SIP service process: an instant message (SMS) arrived.
 */
public interface IncomingMessageInterface extends IInterface {
    /** Default implementation for IncomingMessageInterface. */
    public static class Default implements IncomingMessageInterface {
        /**
         * Incoming messages are dropped here, and asBinder returns null, so no Binder stands
         * behind this object.
         */
        @Override
        public void onIncomingMessage(String phoneNumber, String body, long epoch) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IncomingMessageInterface {
        /**
         * Interface token: the proxy writes it first and onTransact checks it, so both sides must
         * use exactly this string.
         */
        private static final String DESCRIPTOR = "com.mj.callapp.device.sip.IncomingMessageInterface";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // attachInterface makes queryLocalInterface on this binder return this object, which
            // is what lets asInterface skip the proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /** Cast an IBinder object into a IncomingMessageInterface interface, generating a proxy if needed. */
        public static IncomingMessageInterface asInterface(IBinder obj) {
            // A null binder gives a null interface, so callers must check the result.
            if ((obj==null)) {
                return null;
            }
            // In the same process this finds the Stub itself, and calls then run as plain Java
            // calls with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IncomingMessageInterface))) {
                return ((IncomingMessageInterface)iin);
            }
            // A binder from another process is wrapped so that each call is parceled and sent
            // through transact.
            return new IncomingMessageInterface.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user transaction codes must carry the token; enforceInterface throws a
            // SecurityException when the token differs.
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // System query for the descriptor; no token is read for it.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onIncomingMessage: {
                    // The read order must match the Proxy's write order: number, then body, then
                    // the long.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    long _arg2 = data.readLong();
                    this.onIncomingMessage(_arg0, _arg1, _arg2);
                    // An empty success header lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements IncomingMessageInterface {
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
            public void onIncomingMessage(String phoneNumber, String body, long epoch) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first so that enforceInterface on the other side passes.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(phoneNumber);
                    _data.writeString(body);
                    _data.writeLong(epoch);
                    // Flags 0 make the call synchronous: it blocks until the remote onTransact
                    // returns.
                    mRemote.transact(Stub.TRANSACTION_onIncomingMessage, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * The first user code; both the proxy and onTransact dispatch by this value.
         */
        static final int TRANSACTION_onIncomingMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public void onIncomingMessage(String phoneNumber, String body, long epoch) throws RemoteException;
}
