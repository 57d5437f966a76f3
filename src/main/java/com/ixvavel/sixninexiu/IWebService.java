/*
 * Carries two calls across processes over one binder. callService sends an action string and a
 * parameter string and returns a string; registerCallback hands over a callback binder. The
 * service extends Stub and implements both methods. A client wraps the binder it received with
 * asInterface, getting the Stub itself in the same process or a Proxy that packs each call into a
 * Parcel. onTransact reads arguments in the exact order Proxy writes them, so the two sides must
 * change together.
 */
package com.ixvavel.sixninexiu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the service bound with the "com.ixvavel.webview" action: a game or H5
 * page in its own process asks the app process for an action ("open_gift", "get_imei",
 * "get_html_info" ...) with {@link #callService} and registers a {@link WebCallback} for the
 * results pushed back. Written in the shape the AIDL compiler gives these two methods.
 */
public interface IWebService extends IInterface {

    String callService(String action, String param) throws RemoteException;

    void registerCallback(WebCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWebService {

        private static final String DESCRIPTOR = "com.ixvavel.sixninexiu.IWebService";
        /**
         * Proxy and onTransact must agree on these codes, so renumbering or reordering them breaks
         * any client built with different codes.
         */
        static final int TRANSACTION_callService = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local interface registered under the descriptor means caller
         * and service share a process, so calls go straight to the Stub without parcels.
         */
        public static IWebService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IWebService) {
                return (IWebService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION answers a descriptor query; codes not handled here fall through to
         * Binder's default handling.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_callService: {
                    // Checks the token Proxy wrote first and throws on a mismatch, so a parcel
                    // meant for another interface is rejected before its strings are read.
                    data.enforceInterface(DESCRIPTOR);
                    String action = data.readString();
                    String param = data.readString();
                    String result = callService(action, param);
                    // The no-exception status must come before the result, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null callback, which is passed to registerCallback
                    // unchanged.
                    WebCallback callback = WebCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWebService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String callService(String action, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeString(param);
                    // Flag 0 makes the call synchronous: transact blocks until the service's
                    // onTransact has filled reply.
                    remote.transact(TRANSACTION_callService, data, reply, 0);
                    // Rethrows an exception reported by the service side before any result is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels come from a pool and go back to it in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(WebCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
