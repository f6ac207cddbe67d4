/*
 * Delivers a failed-command report between processes as two ints, an error value and a command
 * type. The Proxy writes the token and both ints and blocks in transact until the other side
 * answers. The Stub checks the token, reads the ints back in order and calls onCommandError.
 * asInterface returns the local Stub when one is registered under the descriptor, and otherwise
 * wraps the binder in a Proxy.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback from the SIP service process: a SIP command (SipCommand value) failed with a SipError value.
 */
public interface CommandErrorInterface extends IInterface {
    /** Default implementation for CommandErrorInterface. */
    public static class Default implements CommandErrorInterface {
        /**
         * Ignores every report, so a caller holding a Default sees no effect.
         */
        @Override
        public void onCommandError(int error, int commandType) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements CommandErrorInterface {
        private static final String DESCRIPTOR = "com.mj.callapp.device.sip.CommandErrorInterface";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /** Cast an IBinder object into a CommandErrorInterface interface, generating a proxy if needed. */
        public static CommandErrorInterface asInterface(IBinder obj) {
            // A null binder, which is what ISipService's Stub receives for a callback the client
            // did not send, yields null rather than a Proxy.
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof CommandErrorInterface))) {
                return ((CommandErrorInterface)iin);
            }
            return new CommandErrorInterface.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onCommandError: {
                    // Both values are ints, so swapping the order on one side would pass the error
                    // as the command type without any failure.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.onCommandError(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements CommandErrorInterface {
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
            public void onCommandError(int error, int commandType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(error);
                    _data.writeInt(commandType);
                    mRemote.transact(Stub.TRANSACTION_onCommandError, _data, _reply, 0);
                    // Completes only after the Stub has called onCommandError and written its
                    // reply, because the transact flags are 0.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Uses the same offset as the other callback interfaces here, which is possible because
         * codes only need to be unique within one descriptor.
         */
        static final int TRANSACTION_onCommandError = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public void onCommandError(int error, int commandType) throws RemoteException;
}
