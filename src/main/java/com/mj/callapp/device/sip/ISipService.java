/*
 * Defines the command channel to the SIP service. It has eighteen methods that the client calls
 * through a Proxy, each becoming one synchronous Binder transaction, and that the Stub inside the
 * service decodes in onTransact and dispatches to its own implementation. initiateCall is the
 * setup call: besides credentials and a mode flag, it hands over eleven callback binders, which
 * the Stub turns back into interfaces so the service can report state to the client later.
 * Transaction codes are positional offsets from FIRST_CALL_TRANSACTION, and for each method the
 * Proxy's write order must match the Stub's read order.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the SIP service process (device.sip.SipService), as the aidl tool writes it; SipServiceImpl is its client, SipServiceListener its implementation.
 */
public interface ISipService extends IInterface {
    /** Default implementation for ISipService. */
    public static class Default implements ISipService {
        @Override
        public void notifyAboutCanceledCall(String callId, String rtpcReport, String codecReport, String releaseCode) throws RemoteException {}
        /**
         * Default answers 0 here and from getPid, and null from createCall; every other Default
         * method does nothing.
         */
        @Override
        public int getRegistrationStatus(String callId) throws RemoteException { return 0;}
        @Override
        public int getPid() throws RemoteException { return 0;}
        @Override
        public void sendMessage(String phoneNumber, String body) throws RemoteException {}
        @Override
        public void reinviteCall(String callId, boolean unhold) throws RemoteException {}
        @Override
        public void unregister() throws RemoteException {}
        @Override
        public void endAllCalls() throws RemoteException {}
        @Override
        public void acceptCallAndHangUpOther(String callId) throws RemoteException {}
        @Override
        public void acceptCallAndHoldOther(String callId) throws RemoteException {}
        @Override
        public void initiateCall(String sipLogin, String sipPassword, String fcmToken, String enticeBlob, String cnam, boolean isSmsMode, RegistrationResult registerCallback, IncomingCallInterface incomingCallCallback, CallStateInterface callStateCallback, CallOnHoldStateInterface callOnHoldStateCallback, IncomingMessageInterface incomingMessageCallback, IncomingCallAnsweredInterface incomingCallAnsweredCallback, MessageConfirmation messageConfirmationCallback, MuteMicrophoneState muteMicrophoneStateCallback, Notify notifyCallback, CommandErrorInterface commandErrorCallback, NotifyCarrierCallExists notifyMJCallOnCarrierCallExistsCallback) throws RemoteException {}
        @Override
        public void release() throws RemoteException {}
        @Override
        public void acceptCall(String callId) throws RemoteException {}
        @Override
        public String createCall(String number) throws RemoteException { return null;}
        @Override
        public void sendDTMF(String dtmf) throws RemoteException {}
        @Override
        public void hangUpCall(String callId) throws RemoteException {}
        @Override
        public void notifyKeyEvent(int keyCode) throws RemoteException {}
        @Override
        public void holdCall(String callId, boolean hold) throws RemoteException {}
        @Override
        public void muteMicrophone() throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ISipService {
        /**
         * Both sides compare this string: the Proxy writes it with writeInterfaceToken and
         * onTransact checks it with enforceInterface, so changing it on only one side makes every
         * call fail.
         */
        private static final String DESCRIPTOR = "com.mj.callapp.device.sip.ISipService";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR, so that asInterface in the same process
            // finds it instead of building a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        /** Cast an IBinder object into a ISipService interface, generating a proxy if needed. */
        public static ISipService asInterface(IBinder obj) {
            // A null binder gives null, and callers must check the result before use.
            if ((obj==null)) {
                return null;
            }
            // Returns the Stub itself when the service lives in the caller's process, so calls
            // then run directly without parcels.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ISipService))) {
                return ((ISipService)iin);
            }
            return new ISipService.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Example: initiateCall's code is FIRST_CALL_TRANSACTION + 9, which is 10. It falls
            // inside the range, so the token is checked before the switch reaches that case.
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifyAboutCanceledCall: {
                    // The four strings come off the parcel in the order the Proxy wrote them: the
                    // call id, then the three reports.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.notifyAboutCanceledCall(_arg0, _arg1, _arg2, _arg3);
                    // Each case writes the no-exception marker only after the method returns; if
                    // the method throws, onTransact is left before this point.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRegistrationStatus: {
                    String _arg0 = data.readString();
                    // The int result is written after the no-exception marker, matching the
                    // Proxy's readException followed by readInt.
                    int _result = this.getRegistrationStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPid: {
                    // The value comes only from the implementation's getPid; nothing in the
                    // transaction layer fills it in.
                    int _result = this.getPid();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sendMessage: {
                    // The number comes first and the body second. Both are Strings, so a swap on
                    // one side would not be caught.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.sendMessage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reinviteCall: {
                    String _arg0 = data.readString();
                    // The flag travels as an int, and any nonzero value makes unhold true.
                    boolean _arg1 = (0!=data.readInt());
                    this.reinviteCall(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // Methods without arguments still carry the interface token, which is then all the
                // parcel holds.
                case TRANSACTION_unregister: {
                    this.unregister();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_endAllCalls: {
                    this.endAllCalls();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_acceptCallAndHangUpOther: {
                    // acceptCallAndHangUpOther and acceptCallAndHoldOther differ only in their
                    // codes; each reads one call id.
                    String _arg0 = data.readString();
                    this.acceptCallAndHangUpOther(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_acceptCallAndHoldOther: {
                    String _arg0 = data.readString();
                    this.acceptCallAndHoldOther(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initiateCall: {
                    // The five strings are read by position as login, password, token, blob and
                    // cnam. All are Strings, so a reordered write would pass one field as another
                    // without any error.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    boolean _arg5 = (0!=data.readInt());
                    // Each callback arrives as a strong binder, and asInterface turns it into a
                    // Proxy to the client's Stub, or into null when the client sent none.
                    RegistrationResult _arg6 = RegistrationResult.Stub.asInterface(data.readStrongBinder());
                    IncomingCallInterface _arg7 = IncomingCallInterface.Stub.asInterface(data.readStrongBinder());
                    CallStateInterface _arg8 = CallStateInterface.Stub.asInterface(data.readStrongBinder());
                    CallOnHoldStateInterface _arg9 = CallOnHoldStateInterface.Stub.asInterface(data.readStrongBinder());
                    IncomingMessageInterface _arg10 = IncomingMessageInterface.Stub.asInterface(data.readStrongBinder());
                    IncomingCallAnsweredInterface _arg11 = IncomingCallAnsweredInterface.Stub.asInterface(data.readStrongBinder());
                    MessageConfirmation _arg12 = MessageConfirmation.Stub.asInterface(data.readStrongBinder());
                    MuteMicrophoneState _arg13 = MuteMicrophoneState.Stub.asInterface(data.readStrongBinder());
                    Notify _arg14 = Notify.Stub.asInterface(data.readStrongBinder());
                    CommandErrorInterface _arg15 = CommandErrorInterface.Stub.asInterface(data.readStrongBinder());
                    // The eleven binders must keep this order. Nothing checks their types at read
                    // time, so a swap would wrap a binder in another interface's Proxy, and that
                    // Proxy's calls would then fail the descriptor check on the client side.
                    NotifyCarrierCallExists _arg16 = NotifyCarrierCallExists.Stub.asInterface(data.readStrongBinder());
                    this.initiateCall(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11, _arg12, _arg13, _arg14, _arg15, _arg16);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_release: {
                    this.release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_acceptCall: {
                    String _arg0 = data.readString();
                    this.acceptCall(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_createCall: {
                    String _arg0 = data.readString();
                    // createCall is the only method with a String result. The result is written
                    // even when null, and the Proxy's readString then returns null.
                    String _result = this.createCall(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sendDTMF: {
                    String _arg0 = data.readString();
                    this.sendDTMF(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hangUpCall: {
                    String _arg0 = data.readString();
                    this.hangUpCall(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyKeyEvent: {
                    int _arg0 = data.readInt();
                    this.notifyKeyEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_holdCall: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (0!=data.readInt());
                    this.holdCall(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_muteMicrophone: {
                    this.muteMicrophone();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes outside this switch go to Binder's own handling, which returns false
                    // for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements ISipService {
            /**
             * Holds the remote service binder, and every Proxy method sends through it.
             */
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
            public void notifyAboutCanceledCall(String callId, String rtpcReport, String codecReport, String releaseCode) throws RemoteException {
                // Parcels come from a shared pool and must be recycled exactly once, which the
                // finally block below does.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeString(rtpcReport);
                    _data.writeString(codecReport);
                    _data.writeString(releaseCode);
                    // With flags 0, the caller's thread blocks until the service has finished
                    // notifyAboutCanceledCall, so slow work there holds up the client.
                    mRemote.transact(Stub.TRANSACTION_notifyAboutCanceledCall, _data, _reply, 0);
                    // Turns an exception that the service wrote into the reply into one thrown to
                    // the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public int getRegistrationStatus(String callId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside the try so it can be returned after the finally block has
                // recycled the reply parcel.
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    mRemote.transact(Stub.TRANSACTION_getRegistrationStatus, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException succeeds, because the Stub writes the result
                    // after the no-exception marker.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // If transact or readException throws, the finally block still recycles both
                // parcels, and the exception propagates in place of a return value.
                return _result;
            }
            @Override
            public int getPid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public void sendMessage(String phoneNumber, String body) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(phoneNumber);
                    _data.writeString(body);
                    mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void reinviteCall(String callId, boolean unhold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeInt(((unhold)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_reinviteCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void unregister() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unregister, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void endAllCalls() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_endAllCalls, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void acceptCallAndHangUpOther(String callId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    mRemote.transact(Stub.TRANSACTION_acceptCallAndHangUpOther, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void acceptCallAndHoldOther(String callId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    mRemote.transact(Stub.TRANSACTION_acceptCallAndHoldOther, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void initiateCall(String sipLogin, String sipPassword, String fcmToken, String enticeBlob, String cnam, boolean isSmsMode, RegistrationResult registerCallback, IncomingCallInterface incomingCallCallback, CallStateInterface callStateCallback, CallOnHoldStateInterface callOnHoldStateCallback, IncomingMessageInterface incomingMessageCallback, IncomingCallAnsweredInterface incomingCallAnsweredCallback, MessageConfirmation messageConfirmationCallback, MuteMicrophoneState muteMicrophoneStateCallback, Notify notifyCallback, CommandErrorInterface commandErrorCallback, NotifyCarrierCallExists notifyMJCallOnCarrierCallExistsCallback) throws RemoteException {
                // Seventeen values go into one parcel: five strings, the mode flag as an int, then
                // eleven binders.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sipLogin);
                    _data.writeString(sipPassword);
                    _data.writeString(fcmToken);
                    _data.writeString(enticeBlob);
                    _data.writeString(cnam);
                    _data.writeInt(((isSmsMode)?(1):(0)));
                    // A null callback is sent as a null binder, which the Stub's asInterface
                    // returns as null. A non-null callback is sent as its own binder, so the
                    // service can call back into the client's Stub.
                    _data.writeStrongBinder(((registerCallback!=null))?(registerCallback.asBinder()):(null));
                    _data.writeStrongBinder(((incomingCallCallback!=null))?(incomingCallCallback.asBinder()):(null));
                    _data.writeStrongBinder(((callStateCallback!=null))?(callStateCallback.asBinder()):(null));
                    _data.writeStrongBinder(((callOnHoldStateCallback!=null))?(callOnHoldStateCallback.asBinder()):(null));
                    _data.writeStrongBinder(((incomingMessageCallback!=null))?(incomingMessageCallback.asBinder()):(null));
                    _data.writeStrongBinder(((incomingCallAnsweredCallback!=null))?(incomingCallAnsweredCallback.asBinder()):(null));
                    _data.writeStrongBinder(((messageConfirmationCallback!=null))?(messageConfirmationCallback.asBinder()):(null));
                    _data.writeStrongBinder(((muteMicrophoneStateCallback!=null))?(muteMicrophoneStateCallback.asBinder()):(null));
                    _data.writeStrongBinder(((notifyCallback!=null))?(notifyCallback.asBinder()):(null));
                    _data.writeStrongBinder(((commandErrorCallback!=null))?(commandErrorCallback.asBinder()):(null));
                    _data.writeStrongBinder(((notifyMJCallOnCarrierCallExistsCallback!=null))?(notifyMJCallOnCarrierCallExistsCallback.asBinder()):(null));
                    mRemote.transact(Stub.TRANSACTION_initiateCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // release, unregister, endAllCalls and muteMicrophone send no arguments, so
                    // only the code tells the service which one to run.
                    mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void acceptCall(String callId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    mRemote.transact(Stub.TRANSACTION_acceptCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public String createCall(String number) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(number);
                    mRemote.transact(Stub.TRANSACTION_createCall, _data, _reply, 0);
                    _reply.readException();
                    // Whatever string the service produced is passed through unchecked, including
                    // null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public void sendDTMF(String dtmf) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The whole DTMF string is sent in one transaction, and the Stub passes it on
                    // without splitting it.
                    _data.writeString(dtmf);
                    mRemote.transact(Stub.TRANSACTION_sendDTMF, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void hangUpCall(String callId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    mRemote.transact(Stub.TRANSACTION_hangUpCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void notifyKeyEvent(int keyCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyCode);
                    // The key code is sent as given, and neither side maps it.
                    mRemote.transact(Stub.TRANSACTION_notifyKeyEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void holdCall(String callId, boolean hold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    // true is sent as 1 and false as 0, and the Stub's nonzero test recovers the
                    // flag.
                    _data.writeInt(((hold)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_holdCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void muteMicrophone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_muteMicrophone, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Codes are positional, so inserting a method shifts every later code, and client and
         * service must be built from the same definition. Example: muteMicrophone is
         * FIRST_CALL_TRANSACTION + 17, which is 18.
         */
        static final int TRANSACTION_notifyAboutCanceledCall = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getRegistrationStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getPid = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_sendMessage = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_reinviteCall = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_unregister = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_endAllCalls = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_acceptCallAndHangUpOther = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_acceptCallAndHoldOther = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_initiateCall = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_release = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_acceptCall = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_createCall = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_sendDTMF = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_hangUpCall = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_notifyKeyEvent = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_holdCall = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_muteMicrophone = (IBinder.FIRST_CALL_TRANSACTION + 17);
    }
    public void notifyAboutCanceledCall(String callId, String rtpcReport, String codecReport, String releaseCode) throws RemoteException;
    public int getRegistrationStatus(String callId) throws RemoteException;
    public int getPid() throws RemoteException;
    public void sendMessage(String phoneNumber, String body) throws RemoteException;
    public void reinviteCall(String callId, boolean unhold) throws RemoteException;
    public void unregister() throws RemoteException;
    public void endAllCalls() throws RemoteException;
    public void acceptCallAndHangUpOther(String callId) throws RemoteException;
    public void acceptCallAndHoldOther(String callId) throws RemoteException;
    public void initiateCall(String sipLogin, String sipPassword, String fcmToken, String enticeBlob, String cnam, boolean isSmsMode, RegistrationResult registerCallback, IncomingCallInterface incomingCallCallback, CallStateInterface callStateCallback, CallOnHoldStateInterface callOnHoldStateCallback, IncomingMessageInterface incomingMessageCallback, IncomingCallAnsweredInterface incomingCallAnsweredCallback, MessageConfirmation messageConfirmationCallback, MuteMicrophoneState muteMicrophoneStateCallback, Notify notifyCallback, CommandErrorInterface commandErrorCallback, NotifyCarrierCallExists notifyMJCallOnCarrierCallExistsCallback) throws RemoteException;
    public void release() throws RemoteException;
    public void acceptCall(String callId) throws RemoteException;
    public String createCall(String number) throws RemoteException;
    public void sendDTMF(String dtmf) throws RemoteException;
    public void hangUpCall(String callId) throws RemoteException;
    public void notifyKeyEvent(int keyCode) throws RemoteException;
    public void holdCall(String callId, boolean hold) throws RemoteException;
    public void muteMicrophone() throws RemoteException;
}
