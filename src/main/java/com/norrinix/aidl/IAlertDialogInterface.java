/*
 * Defines a cross-process dialog contract: the other side supplies a title, content and a helper
 * message as strings, and is told when the user presses OK. Stub is the receiving Binder;
 * onTransact decodes each transaction code and calls the matching method on the subclass. Proxy is
 * the calling side: it writes the interface token, sends the code through transact, then reads
 * back the exception header and any string result. asInterface chooses between them and hands back
 * the local object when the binder lives in this process. A process-wide default implementation,
 * settable once, answers Proxy calls whose transaction the remote side does not handle.
 */
package com.norrinix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 提示框相关信息接口类
 */
public interface IAlertDialogInterface extends IInterface {
    /**
     * 获取提示框标题
     *
     * @return 标题
     * @throws RemoteException 远程异常
     */
    public String getTitle() throws RemoteException;

    /**
     * 获取提示框内容
     *
     * @return 内容
     * @throws RemoteException 远程异常
     */
    public String getContent() throws RemoteException;

    /**
     * 获取提示框辅助内容
     *
     * @return 辅助内容
     * @throws RemoteException 远程异常
     */
    public String getMessage() throws RemoteException;

    /**
     * 用户点击确定按钮的回调
     *
     * @throws RemoteException 远程异常
     */
    public void onClickOk() throws RemoteException;

    /**
     * 由AIDL生成的Stub类
     */
    public static abstract class Stub extends Binder implements IAlertDialogInterface {

        /**
         * 接口描述符
         */
        public static final String DESCRIPTOR = "com.norrinix.aidl.IAlertDialogInterface";

        /**
         * 获取提示框标题
         */
        public static final int TRANSACTION_getTitle = 1;

        /**
         * 获取提示框内容
         */
        public static final int TRANSACTION_getContent = 2;

        /**
         * 获取提示框辅助内容
         */
        public static final int TRANSACTION_getMessage = 3;

        /**
         * 用户点击确定按钮的回调
         */
        public static final int TRANSACTION_onClickOk = 4;

        /**
         * 构造方法
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface on this binder returns
            // it; without this, asInterface would wrap even a same-process Stub in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 如果是远程调用返回的是一个Stub.Proxy的对象，如果是本进程调用返回的是它本身
         *
         * @param obj
         * @return
         */
        public static IAlertDialogInterface asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder is a local object attached with this descriptor; calls
            // on it then run directly with no parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && (iin instanceof IAlertDialogInterface)) {
                return ((IAlertDialogInterface) iin);
            }
            // Any other binder, such as a reference to another process, is wrapped so each call
            // becomes a transact.
            return new IAlertDialogInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering with
                // DESCRIPTOR lets callers confirm which interface this binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getTitle: {
                    // enforceInterface checks that the caller wrote this same descriptor token
                    // first, as every Proxy method does; a mismatch throws instead of dispatching.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getTitle();
                    // The exception header must precede the result because the Proxy reads it
                    // before the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getContent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getContent();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }

                case TRANSACTION_getMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getMessage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }

                case TRANSACTION_onClickOk: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onClickOk();
                    // onClickOk returns nothing, so only the exception header is written.
                    reply.writeNoException();
                    return true;
                }

            }
            // Unrecognized codes go to Binder's own handling; a false return there is what makes
            // the Proxy try the default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * 如果是进程间调用，proxy代理
         */
        public static class Proxy implements IAlertDialogInterface {

            /**
             * The peer binder that every Proxy call is sent through.
             */
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getTitle() throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally on every
                // path, including the early return to the default implementation and a thrown
                // exception.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a two-way call that blocks until the reply arrives. A
                    // false status means the remote side did not handle the code; only then, and
                    // only when a default is set, is the call answered locally.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getTitle, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getTitle();
                    }
                    // Reads mirror the Stub's writes: exception header first, then the string.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getContent() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getContent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getContent();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getMessage() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getMessage, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getMessage();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void onClickOk() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Still a blocking two-way call, and the exception header is read afterwards,
                    // so a remote exception surfaces here even though nothing is returned.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onClickOk, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onClickOk();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process and set through Stub.setDefaultImpl.
             */
            public static IAlertDialogInterface sDefaultImpl;
        }

        /**
         * A second call throws only once a non-null impl is stored. Passing null returns false and
         * leaves the slot empty, so a later non-null call can still succeed.
         */
        public static boolean setDefaultImpl(IAlertDialogInterface impl) {
            // 默认实现只允许设置一次
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IAlertDialogInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Answers every getter with null, ignores the OK click and has no binder, so it can serve as a
     * no-op implementation.
     */
    class Default implements IAlertDialogInterface {

        @Override
        public String getTitle() throws RemoteException {
            return null;
        }

        @Override
        public String getContent() throws RemoteException {
            return null;
        }

        @Override
        public String getMessage() throws RemoteException {
            return null;
        }

        @Override
        public void onClickOk() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
