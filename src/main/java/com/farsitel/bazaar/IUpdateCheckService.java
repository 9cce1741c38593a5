// The app's own contract with the store app's update-check service, in the form the AIDL tool generates.
package com.farsitel.bazaar;

/**
 * A Binder contract with a single call, getVersionCode(packageName), which returns a long. Stub
 * serves the call in the same process, and Proxy marshals it to a remote binder.
 */
public interface IUpdateCheckService extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.farsitel.bazaar.IUpdateCheckService {
        /**
         * Both sides use this token: Proxy writes it and onTransact enforces it, and a mismatch
         * makes enforceInterface throw SecurityException.
         */
        private static final java.lang.String DESCRIPTOR = "com.farsitel.bazaar.IUpdateCheckService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.farsitel.bazaar.IUpdateCheckService interface,
         * generating a proxy if needed.
         */
        public static com.farsitel.bazaar.IUpdateCheckService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from the same process yields the local object, so calls are plain Java
            // calls; any other binder is wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.farsitel.bazaar.IUpdateCheckService))) {
                return ((com.farsitel.bazaar.IUpdateCheckService) iin);
            }
            return new com.farsitel.bazaar.IUpdateCheckService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answering with the descriptor lets a client check which interface the binder
                    // implements.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getVersionCode: {
                    // Reads must follow the Proxy's write order: the interface token first, then
                    // the package name.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    long _result = this.getVersionCode(_arg0);
                    // The no-exception marker comes before the result because the Proxy calls
                    // readException before readLong.
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                default: {
                    // Codes this stub does not know go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.farsitel.bazaar.IUpdateCheckService {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public long getVersionCode(java.lang.String packageName) throws android.os.RemoteException {
                // Parcels come from a pool and are recycled in the finally block, even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Flag 0 makes the call synchronous, so this blocks until the reply arrives. A
                    // dead remote process makes transact throw a RemoteException.
                    mRemote.transact(Stub.TRANSACTION_getVersionCode, _data, _reply, 0);
                    // readException rethrows any exception the serving side wrote in place of a
                    // result.
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes below FIRST_CALL_TRANSACTION are reserved by the system, so the single call takes
         * the first user code.
         */
        public static final int TRANSACTION_getVersionCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public long getVersionCode(java.lang.String packageName) throws android.os.RemoteException;
}
