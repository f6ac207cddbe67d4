/*
 * Binder IPC contract carrying a single boolean that sets whether the microphone is muted.
 * Stub.asInterface returns the same-process implementation when one is registered under the
 * descriptor and otherwise wraps the binder in Proxy. Proxy encodes the flag as an int and makes a
 * blocking transact. Stub.onTransact checks the interface token, decodes the int and calls the
 * subclass's setMicrophoneMuted.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MuteMicrophoneState extends IInterface {
    /** Default implementation for MuteMicrophoneState. */
    public static class DefaultImpl implements MuteMicrophoneState {
        @Override
        public void setMicrophoneMuted(boolean isMuted) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements MuteMicrophoneState {
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Attaching under the descriptor is what lets asInterface find this object locally
            // instead of building a Proxy.
            this.attachInterface(this, MUTE_MICROPHONE_STATE_DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into a MuteMicrophoneState interface,
         * generating a proxy if needed.
         */
        public static MuteMicrophoneState asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(MUTE_MICROPHONE_STATE_DESCRIPTOR);
            // The instanceof check keeps a different local interface registered under this
            // descriptor from being cast to MuteMicrophoneState.
            if (((iin!=null)&&(iin instanceof MuteMicrophoneState))) {
                return ((MuteMicrophoneState)iin);
            }
            return new MuteMicrophoneState.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                // Only codes in the user call range carry an interface token, so system codes such
                // as INTERFACE_TRANSACTION skip this check.
                data.enforceInterface(MUTE_MICROPHONE_STATE_DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(MUTE_MICROPHONE_STATE_DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setMicrophoneMuted: {
                    boolean _arg0;
                    // Example: Proxy sends 1 for muted, so 0!=1 gives true; a sent 0 gives false.
                    _arg0 = (0!=data.readInt());
                    this.setMicrophoneMuted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unrecognised codes go to Binder's own handling, which answers system codes
                    // and returns false otherwise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        /** Proxy implementation class */
        private static class Proxy implements MuteMicrophoneState {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            public String getInterfaceDescriptor() {
                return MUTE_MICROPHONE_STATE_DESCRIPTOR;
            }
            @Override
            public void setMicrophoneMuted(boolean isMuted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(MUTE_MICROPHONE_STATE_DESCRIPTOR);
                    // This single int is all onTransact reads; adding an argument means changing
                    // both sides in the same order.
                    _data.writeInt(((isMuted)?(1):(0)));
                    remote.transact(Stub.TRANSACTION_setMicrophoneMuted, _data, _reply, 0);
                    // Rethrows on this side any exception the other side recorded in the reply.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    // Recycling in finally returns both pooled Parcels even if the call fails.
                    _data.recycle();
                }
            }
        }
        static final int TRANSACTION_setMicrophoneMuted = (IBinder.FIRST_CALL_TRANSACTION+0);
    }
    public static final String MUTE_MICROPHONE_STATE_DESCRIPTOR = "com.mj.callapp.device.sip.MuteMicrophoneStateInterface";
    public void setMicrophoneMuted(boolean isMuted) throws RemoteException;
}
