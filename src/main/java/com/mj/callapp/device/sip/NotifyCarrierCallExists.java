/*
 * Binder IPC contract that passes four strings about an incoming call to an implementer: a carrier
 * number, a VoIP number, a VoIP name and a carrier name. asInterface gives the same-process Stub
 * directly or wraps a foreign binder in Proxy. Proxy writes the token and the four strings in a
 * fixed order and blocks on transact. Stub.onTransact verifies the token and reads the strings
 * back in that order. Because all four share one type, a mismatched order would not fail; it would
 * silently hand values to the wrong parameters.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotifyCarrierCallExists extends IInterface {
    /** Default implementation for NotifyCarrierCallExists. */
    public static class DefaultImpl implements NotifyCarrierCallExists {
        @Override
        public void notifyCarrierCallExists(String incomingCarrierNumber, String incomingVoIPNumber, String incomingVoIPName, String carrierName) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements NotifyCarrierCallExists {
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object so in-process lookups by descriptor find it without a Proxy.
            this.attachInterface(this, NOTIFY_CARRIER_CALL_EXISTS_DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into a NotifyCarrierCallExists interface,
         * generating a proxy if needed.
         */
        public static NotifyCarrierCallExists asInterface(IBinder obj) {
            // Null in, null out; no Proxy is built around a missing binder.
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(NOTIFY_CARRIER_CALL_EXISTS_DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof NotifyCarrierCallExists))) {
                return ((NotifyCarrierCallExists)iin);
            }
            // Every call through this Proxy is marshalled into a Parcel and sent with transact.
            return new NotifyCarrierCallExists.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                // Verifies the token Proxy wrote first before any string is read.
                data.enforceInterface(NOTIFY_CARRIER_CALL_EXISTS_DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query with no token check, since this code lies outside
                    // the user call range.
                    reply.writeString(NOTIFY_CARRIER_CALL_EXISTS_DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifyCarrierCallExists: {
                    String _arg0;
                    // _arg0 to _arg3 are read in the Proxy's write order: carrier number, VoIP
                    // number, VoIP name, carrier name.
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    String _arg3;
                    _arg3 = data.readString();
                    this.notifyCarrierCallExists(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    // Returning true tells Binder this code was handled.
                    return true;
                }
                default: {
                    // Other codes go to Binder, which returns false for ones it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        /** Proxy implementation class */
        private static class Proxy implements NotifyCarrierCallExists {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            public String getInterfaceDescriptor() {
                return NOTIFY_CARRIER_CALL_EXISTS_DESCRIPTOR;
            }
            @Override
            public void notifyCarrierCallExists(String incomingCarrierNumber, String incomingVoIPNumber, String incomingVoIPName, String carrierName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come before the arguments, because onTransact checks it
                    // before reading any string.
                    _data.writeInterfaceToken(NOTIFY_CARRIER_CALL_EXISTS_DESCRIPTOR);
                    _data.writeString(incomingCarrierNumber);
                    _data.writeString(incomingVoIPNumber);
                    _data.writeString(incomingVoIPName);
                    _data.writeString(carrierName);
                    // Synchronous call: the caller waits until onTransact has run and written the
                    // reply.
                    remote.transact(Stub.TRANSACTION_notifyCarrierCallExists, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    // Pooled Parcels are recycled in finally so a thrown exception does not leak
                    // them.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * This interface's only method uses the first user transaction code.
         */
        static final int TRANSACTION_notifyCarrierCallExists = (IBinder.FIRST_CALL_TRANSACTION+0);
    }
    /**
     * Both the token check and INTERFACE_TRANSACTION use this exact string, so a peer must be
     * built against the same value.
     */
    public static final String NOTIFY_CARRIER_CALL_EXISTS_DESCRIPTOR = "com.mj.callapp.device.sip.NotifyMJCallOnCarrierCallExistsInterface";
    public void notifyCarrierCallExists(String incomingCarrierNumber, String incomingVoIPNumber, String incomingVoIPName, String carrierName) throws RemoteException;
}
