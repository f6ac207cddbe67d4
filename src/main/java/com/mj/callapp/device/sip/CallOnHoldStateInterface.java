/*
 * Carries a single hold-state notification across processes. The sending side calls setCallOnHold
 * on a Proxy, which writes the interface token, the call id and the flag into a Parcel and blocks
 * on transact. The receiving Stub checks the token, reads the values back in the same order and
 * calls its own setCallOnHold. asInterface hands back the Stub itself when the binder lives in the
 * same process, and a Proxy otherwise.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback from the SIP service process: a call was put on or taken off hold.
 */
public interface CallOnHoldStateInterface extends IInterface {
    /** Default implementation for CallOnHoldStateInterface. */
    public static class Default implements CallOnHoldStateInterface {
        @Override
        public void setCallOnHold(String callId, boolean onHold) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            // Returns no binder, so passing a Default to ISipService.initiateCall writes a null
            // binder, and the service side receives null.
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements CallOnHoldStateInterface {
        private static final String DESCRIPTOR = "com.mj.callapp.device.sip.CallOnHoldStateInterface";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /** Cast an IBinder object into a CallOnHoldStateInterface interface, generating a proxy if needed. */
        public static CallOnHoldStateInterface asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // In the process that created the Stub, queryLocalInterface returns that Stub, so
            // calls skip parceling altogether.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof CallOnHoldStateInterface))) {
                return ((CallOnHoldStateInterface)iin);
            }
            return new CallOnHoldStateInterface.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only application codes are checked against the descriptor; system codes such as
            // INTERFACE_TRANSACTION pass straight to the switch.
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setCallOnHold: {
                    String _arg0 = data.readString();
                    // Any nonzero int reads as true; the Proxy writes exactly 1 or 0.
                    boolean _arg1 = (0!=data.readInt());
                    this.setCallOnHold(_arg0, _arg1);
                    // Written only after setCallOnHold returns, so the Proxy's readException
                    // reports success only once the implementation has run.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements CallOnHoldStateInterface {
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
            public void setCallOnHold(String callId, boolean onHold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeInt(((onHold)?(1):(0)));
                    // Flags 0 make this a synchronous call: the thread waits until the Stub's
                    // onTransact has run in the other process.
                    mRemote.transact(Stub.TRANSACTION_setCallOnHold, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Runs even when transact throws, so both pooled parcels always go back.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * This is the only code this interface uses, and Stub and Proxy must agree on it.
         */
        static final int TRANSACTION_setCallOnHold = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public void setCallOnHold(String callId, boolean onHold) throws RemoteException;
}
