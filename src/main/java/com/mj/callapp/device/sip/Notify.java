/*
 * Binder IPC contract for passing one string notification to an implementer, possibly in another
 * process. asInterface picks the local object or a Proxy. Proxy writes the interface token and the
 * string, sends a blocking transaction, and checks the reply for an exception. Stub.onTransact
 * verifies the token, reads the string back and calls notifyMessage.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Notify extends IInterface {
    /** Default implementation for Notify. */
    public static class DefaultImpl implements Notify {
        @Override
        public void notifyMessage(String message) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements Notify {
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Makes this Stub discoverable by queryLocalInterface in its own process.
            this.attachInterface(this, NOTIFY_DESCRIPTOR);
        }
        /** Cast an IBinder object into a Notify interface, generating a proxy if needed. */
        public static Notify asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // Non-null only when a Stub for this descriptor lives in this process.
            IInterface iin = obj.queryLocalInterface(NOTIFY_DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof Notify))) {
                return ((Notify)iin);
            }
            return new Notify.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                // Rejects Parcels whose leading token names another interface.
                data.enforceInterface(NOTIFY_DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(NOTIFY_DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifyMessage: {
                    String _arg0;
                    // A null string written by Proxy reads back as null, so notifyMessage may
                    // receive null.
                    _arg0 = data.readString();
                    this.notifyMessage(_arg0);
                    // Writes the header that the caller's readException consumes before it
                    // returns.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        /** Proxy implementation class */
        private static class Proxy implements Notify {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            public String getInterfaceDescriptor() {
                return NOTIFY_DESCRIPTOR;
            }
            @Override
            public void notifyMessage(String messageId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(NOTIFY_DESCRIPTOR);
                    _data.writeString(messageId);
                    // Blocks until the other side has run notifyMessage and replied.
                    remote.transact(Stub.TRANSACTION_notifyMessage, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    // Both Parcels go back to the pool whether or not the call threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Proxy sends this code and onTransact matches on it, so both must use the same value.
         */
        static final int TRANSACTION_notifyMessage = (IBinder.FIRST_CALL_TRANSACTION+0);
    }
    public static final String NOTIFY_DESCRIPTOR = "com.mj.callapp.device.sip.NotifyInterface";
    public void notifyMessage(String messageId) throws RemoteException;
}
