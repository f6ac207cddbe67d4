/*
 * Defines a Binder IPC contract through which one side reports whether a message request
 * succeeded, carrying a request id, a success flag, a message type and a confirmation flag.
 * Callers turn an IBinder into this interface with Stub.asInterface. That returns the same-process
 * object directly, or wraps a foreign binder in Proxy. Proxy packs the four arguments into a
 * Parcel in a fixed order, and Stub.onTransact unpacks them in that same order before calling the
 * subclass's confirmMessage.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MessageConfirmation extends IInterface {
    /** Default implementation for MessageConfirmation. */
    public static class DefaultImpl implements MessageConfirmation {
        @Override
        public void confirmMessage(String requestId, boolean isSuccess, String messageType, boolean messageConfirmation) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements MessageConfirmation {
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process return it directly, so in-process callers skip Parcel packing entirely.
            this.attachInterface(this, MESSAGE_CONFIRMATION_DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into a MessageConfirmation interface,
         * generating a proxy if needed.
         */
        public static MessageConfirmation asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(MESSAGE_CONFIRMATION_DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof MessageConfirmation))) {
                return ((MessageConfirmation)iin);
            }
            // Reached when the binder lives in another process or holds a different interface;
            // each call then goes through transact.
            return new MessageConfirmation.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                // Checks the interface token that Proxy writes first; a token for another
                // descriptor makes the call fail instead of reading misaligned arguments.
                data.enforceInterface(MESSAGE_CONFIRMATION_DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(MESSAGE_CONFIRMATION_DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_confirmMessage: {
                    String _arg0;
                    _arg0 = data.readString();
                    boolean _arg1;
                    // Booleans travel as ints: Proxy writes 1 or 0, and any nonzero value reads
                    // back as true.
                    _arg1 = (0!=data.readInt());
                    String _arg2;
                    _arg2 = data.readString();
                    boolean _arg3;
                    _arg3 = (0!=data.readInt());
                    this.confirmMessage(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes outside this interface fall through to Binder, which handles system
                    // transactions and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        /** Proxy implementation class */
        private static class Proxy implements MessageConfirmation {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            public String getInterfaceDescriptor() {
                return MESSAGE_CONFIRMATION_DESCRIPTOR;
            }
            @Override
            public void confirmMessage(String requestId, boolean isSuccess, String messageType, boolean messageConfirmation) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(MESSAGE_CONFIRMATION_DESCRIPTOR);
                    _data.writeString(requestId);
                    // Write order must mirror the reads in onTransact: string, int, string, int.
                    _data.writeInt(((isSuccess)?(1):(0)));
                    _data.writeString(messageType);
                    _data.writeInt(((messageConfirmation)?(1):(0)));
                    // Flags 0 makes this a two-way call that blocks until the other side replies.
                    remote.transact(Stub.TRANSACTION_confirmMessage, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    // Both Parcels come from a shared pool and are returned even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * The only method takes the first user transaction code, and Proxy and Stub must agree on
         * it.
         */
        static final int TRANSACTION_confirmMessage = (IBinder.FIRST_CALL_TRANSACTION+0);
    }
    public static final String MESSAGE_CONFIRMATION_DESCRIPTOR = "com.mj.callapp.device.sip.MessageConfirmationInterface";
    public void confirmMessage(String requestId, boolean isSuccess, String messageType, boolean messageConfirmation) throws RemoteException;
}
