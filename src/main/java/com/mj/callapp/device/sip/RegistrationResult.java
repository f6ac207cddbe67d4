/*
 * Binder IPC contract for reporting the outcome of a registration as an integer result code plus a
 * message string. asInterface chooses between the local Stub and a Proxy around a remote binder.
 * Proxy writes the token, the code and the message, waits on transact and rethrows any reported
 * exception. Stub.onTransact checks the token, reads the int and then the string, and calls
 * reportRegistrationResult on the subclass.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RegistrationResult extends IInterface {
    /** Default implementation for RegistrationResult. */
    public static class DefaultImpl implements RegistrationResult {
        @Override
        public void reportRegistrationResult(int resultCode, String message) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements RegistrationResult {
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Attaching under the descriptor lets same-process callers get this object back from
            // asInterface with no Parcel round trip.
            this.attachInterface(this, REGISTRATION_RESULT_DESCRIPTOR);
        }
        /** Cast an IBinder object into a RegistrationResult interface, generating a proxy if needed. */
        public static RegistrationResult asInterface(IBinder obj) {
            // A null binder gives a null interface, not a Proxy.
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(REGISTRATION_RESULT_DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof RegistrationResult))) {
                return ((RegistrationResult)iin);
            }
            // Used when no matching local interface exists, so calls cross the binder through
            // transact.
            return new RegistrationResult.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                // Throws before any argument is read if the token does not name this interface.
                data.enforceInterface(REGISTRATION_RESULT_DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(REGISTRATION_RESULT_DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_reportRegistrationResult: {
                    int _arg0;
                    // The int passes through unchanged; no range of result codes is checked here.
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    this.reportRegistrationResult(_arg0, _arg1);
                    // Signals success to the caller's readException.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes are left to Binder, which returns false for them.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        /** Proxy implementation class */
        private static class Proxy implements RegistrationResult {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            public String getInterfaceDescriptor() {
                return REGISTRATION_RESULT_DESCRIPTOR;
            }
            @Override
            public void reportRegistrationResult(int resultCode, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(REGISTRATION_RESULT_DESCRIPTOR);
                    // Order here, int then string, must match the reads in onTransact.
                    _data.writeInt(resultCode);
                    _data.writeString(message);
                    // Flags 0 makes the call two-way, so it blocks until the reply arrives.
                    remote.transact(Stub.TRANSACTION_reportRegistrationResult, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    // Pooled Parcels are released even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Shared by Proxy and onTransact; changing it on one side alone breaks dispatch.
         */
        static final int TRANSACTION_reportRegistrationResult = (IBinder.FIRST_CALL_TRANSACTION+0);
    }
    /**
     * Used as the interface token and as the INTERFACE_TRANSACTION answer, so both sides need the
     * same string.
     */
    public static final String REGISTRATION_RESULT_DESCRIPTOR = "com.mj.callapp.device.sip.RegistrationResultInterface";
    public void reportRegistrationResult(int resultCode, String message) throws RemoteException;
}
