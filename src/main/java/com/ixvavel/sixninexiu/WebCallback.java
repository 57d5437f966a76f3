/*
 * Lets the service push results back into the page's process. The page implements Stub.result and
 * registers the Stub's binder through IWebService. The service receives that binder wrapped as a
 * Proxy. Each result call packs the action and result strings into a Parcel, which onTransact
 * unpacks in the same order before calling the page's implementation.
 */
package com.ixvavel.sixninexiu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the web process service ("com.ixvavel.webview") reports an
 * action and its result to a page that registered with {@link IWebService#registerCallback}.
 * Written in the shape the AIDL compiler gives an interface with one method.
 */
public interface WebCallback extends IInterface {

    void result(String action, String result) throws RemoteException;

    abstract class Stub extends Binder implements WebCallback {

        private static final String DESCRIPTOR = "com.ixvavel.sixninexiu.WebCallback";
        static final int TRANSACTION_result = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the Stub itself; otherwise it returns a Proxy around
         * the remote binder.
         */
        public static WebCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WebCallback) {
                return (WebCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any code other than the descriptor query and TRANSACTION_result goes to Binder's
            // default handling.
            if (code == TRANSACTION_result) {
                data.enforceInterface(DESCRIPTOR);
                String action = data.readString();
                String result = data.readString();
                result(action, result);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements WebCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void result(String action, String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeString(result);
                    // Synchronous: the service's thread waits until the page's result method has
                    // returned, and a RemoteException surfaces if the page's process has died.
                    remote.transact(TRANSACTION_result, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
