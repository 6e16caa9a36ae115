/*
 * Manages one outgoing classic Bluetooth serial link at a time and reports its progress to
 * listeners. connect() starts a ConnectThread, whose success goes to onConnected and starts a
 * ConnectedThread; that thread's end of stream or read error goes to onConnectionLost. mState,
 * mIsServiceRunning and the two thread fields are shared between callers and the worker threads,
 * and are changed only under the object's lock. Each worker callback first checks that it is still
 * the current thread, so a superseded attempt is dropped without touching the state. startService
 * picks the UUID that later connect calls use and marks the service running, so failures and
 * disconnects then fall back to STATE_LISTEN instead of STATE_NONE.
 */
package com.iflytek.morfeicommon.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.morfeicommon.util.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Classic Bluetooth RFCOMM client. connect() opens a socket to a device on a worker thread; a
 * read thread then splits the incoming bytes into lines at CR/LF. Every listener is called on
 * the main thread. Service states are the BlueToothConstant values STATE_NONE, STATE_LISTEN,
 * STATE_CONNECTING and STATE_CONNECTED.
 */
public class BluetoothSPP {
    private static final String TAG = "BluetoothSPP";
    /**
     * Both outgoing text in send and incoming lines in notifyLine are converted with this charset.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** RFCOMM service UUID used between two Android devices. */
    private static final UUID UUID_ANDROID_DEVICE =
            UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
    /** Standard serial port profile UUID. */
    private static final UUID UUID_OTHER_DEVICE =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Called on the main thread only when setState actually changes the state, with the value of
     * that change.
     */
    public interface BluetoothStateListener {
        void onServiceStateChanged(int state);
    }

    /**
     * data holds one line's bytes without CR or LF, and message is those bytes decoded as UTF-8;
     * empty lines are never delivered.
     */
    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    /**
     * onDeviceDisconnected fires only when an open link ends by read error or end of stream, not
     * on disconnect or stopService; onDeviceConnectionFailed fires for a missing adapter, a
     * rejected address or a failed socket of the current attempt.
     */
    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    public interface OnDataSendListener {
        /**
         * @param state 0 when the data was written, any other value when it was not
         */
        void onDataSend(int state);
    }

    /**
     * Null on a device without Bluetooth; connect refuses to start a thread without it, so the
     * worker threads can use it unchecked.
     */
    private final BluetoothAdapter mBluetoothAdapter;
    /**
     * Every listener callback is posted here, so callbacks run on the main thread in the order
     * they were posted.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each posted callback reads its listener field when it runs, so a listener set after an event
     * but before its callback runs still receives it.
     */
    private BluetoothStateListener mBluetoothStateListener;
    private OnDataReceivedListener mDataReceivedListener;
    private BluetoothConnectionListener mBluetoothConnectionListener;
    private OnDataSendListener mDataSendListener;

    /**
     * Decides whether idleState falls back to STATE_LISTEN or STATE_NONE.
     */
    private boolean mIsServiceRunning = false;
    /**
     * Read only when connect creates a ConnectThread, so changing it affects later attempts, not
     * the one in progress.
     */
    private UUID mUuid = UUID_OTHER_DEVICE;
    private int mState = BlueToothConstant.STATE_NONE;
    /**
     * At most one of these two fields is non-null at a time; the workers compare themselves to
     * them by identity to learn whether they are still current.
     */
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;

    public BluetoothSPP(Context context) {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothAvailable() {
        return mBluetoothAdapter != null;
    }

    public boolean isBluetoothEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * Only asks the adapter to turn on; the outcome is not returned or reported.
     */
    public void enable() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.enable();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void setBluetoothStateListener(BluetoothStateListener listener) {
        mBluetoothStateListener = listener;
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        mDataReceivedListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        mBluetoothConnectionListener = listener;
    }

    public void setOnDataSendListener(OnDataSendListener listener) {
        mDataSendListener = listener;
    }

    /**
     * Resets the service to STATE_NONE with no connection.
     */
    public synchronized void setupService() {
        // The cancelled threads clear their fields first, so when their blocked connect or read
        // fails, their callbacks find themselves superseded and post nothing.
        cancelThreads();
        mIsServiceRunning = false;
        setState(BlueToothConstant.STATE_NONE);
    }

    /**
     * Makes the service ready to connect.
     *
     * @param isAndroid true to use the Android-to-Android RFCOMM UUID, false for the serial
     *                  port profile UUID
     */
    public synchronized void startService(boolean isAndroid) {
        // An ongoing connection keeps the UUID it was opened with.
        mUuid = isAndroid ? UUID_ANDROID_DEVICE : UUID_OTHER_DEVICE;
        mIsServiceRunning = true;
        // Only NONE becomes LISTEN; while connecting or connected the state stays and only the
        // state a later drop falls back to changes.
        if (mState == BlueToothConstant.STATE_NONE) {
            setState(BlueToothConstant.STATE_LISTEN);
        }
    }

    /**
     * Closes any connection and stops the service.
     */
    public synchronized void stopService() {
        cancelThreads();
        mIsServiceRunning = false;
        setState(BlueToothConstant.STATE_NONE);
    }

    public synchronized int getServiceState() {
        return mState;
    }

    /**
     * Connects to the device with the given MAC address; an earlier attempt or connection is
     * dropped first.
     */
    public synchronized void connect(String address) {
        // A rejected address posts a failure callback and leaves the state and any existing
        // connection untouched.
        if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            DebugLog.LogE(TAG, "connect | invalid address : " + address);
            notifyConnectionFailed();
            return;
        }
        // Cancelling before the new thread is stored means the old attempt's callback finds
        // mConnectThread replaced and closes its own socket.
        cancelThreads();
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        mConnectThread = new ConnectThread(device, mUuid);
        mConnectThread.start();
        // connect holds the lock and the worker's callbacks are synchronized, so the worker cannot
        // report success or failure before STATE_CONNECTING is set.
        setState(BlueToothConstant.STATE_CONNECTING);
    }

    /**
     * Closes the current connection on request; this is not reported as a lost connection.
     */
    public synchronized void disconnect() {
        // The read thread's onConnectionLost runs only after this lock is released and then sees
        // the field cleared, so no onDeviceDisconnected is posted.
        cancelThreads();
        // After startService this goes to STATE_LISTEN, without it to STATE_NONE.
        setState(idleState());
    }

    /**
     * Stops a connect attempt that has not completed yet.
     */
    public synchronized void stopAutoConnect() {
        // An open link is left alone, and no failure callback is posted, because the worker's
        // onConnectFailed sees its field cleared.
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
            if (mState == BlueToothConstant.STATE_CONNECTING) {
                setState(idleState());
            }
        }
    }

    /**
     * Writes text to the connected device, followed by CR LF when crlf is true. The result is
     * reported to the OnDataSendListener.
     */
    public void send(String data, boolean crlf) {
        // The thread is picked under the lock but written to outside it, so a slow socket write
        // does not block connect, disconnect or the worker callbacks.
        ConnectedThread connectedThread;
        synchronized (this) {
            connectedThread = mState == BlueToothConstant.STATE_CONNECTED ? mConnectedThread : null;
        }
        // 1 is reported when not connected, when data is null or when the write fails; 0 only
        // after a successful write and flush.
        int result = 1;
        if (connectedThread != null && data != null) {
            // Example: send("AT", true) writes the four bytes A, T, CR, LF.
            String text = crlf ? data + "\r\n" : data;
            if (connectedThread.write(text.getBytes(UTF_8))) {
                result = 0;
            }
        }
        final int state = result;
        // Posted on failure too, so the listener hears once per send call.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDataSendListener != null) {
                    mDataSendListener.onDataSend(state);
                }
            }
        });
    }

    /**
     * Fallback after a disconnect, lost link or failed attempt.
     */
    private int idleState() {
        return mIsServiceRunning ? BlueToothConstant.STATE_LISTEN : BlueToothConstant.STATE_NONE;
    }

    /**
     * Callers hold the lock; each cancel closes its socket, which makes a blocked connect or read
     * throw so the thread ends.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    private synchronized void setState(final int state) {
        // Setting the current state again posts no callback and logs nothing.
        if (mState == state) {
            return;
        }
        DebugLog.LogD(TAG, "setState " + mState + " -> " + state);
        mState = state;
        // The captured state, not mState, is reported, so each callback carries the value of its
        // own change even if later changes happened before it ran.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBluetoothStateListener != null) {
                    mBluetoothStateListener.onServiceStateChanged(state);
                }
            }
        });
    }

    /**
     * Called by ConnectThread after socket.connect succeeds; ownership of the socket passes here.
     */
    private synchronized void onConnected(ConnectThread from, BluetoothSocket socket, BluetoothDevice device) {
        if (mConnectThread != from) {
            // superseded by a later connect, disconnect or stop
            closeQuietly(socket);
            return;
        }
        // Clearing the connect reference before the reader starts keeps at most one thread field
        // set.
        mConnectThread = null;
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        setState(BlueToothConstant.STATE_CONNECTED);
        // Read on the worker thread now so the posted callback carries this device's values.
        final String name = device.getName();
        final String address = device.getAddress();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBluetoothConnectionListener != null) {
                    mBluetoothConnectionListener.onDeviceConnected(name, address);
                }
            }
        });
    }

    /**
     * A cancelled attempt that still reaches here returns early because its field was already
     * cleared.
     */
    private synchronized void onConnectFailed(ConnectThread from) {
        if (mConnectThread != from) {
            return;
        }
        mConnectThread = null;
        setState(idleState());
        notifyConnectionFailed();
    }

    /**
     * Only the current link reports a disconnect; a link closed by disconnect, connect or stop
     * returns here silently.
     */
    private synchronized void onConnectionLost(ConnectedThread from) {
        if (mConnectedThread != from) {
            return;
        }
        mConnectedThread = null;
        setState(idleState());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBluetoothConnectionListener != null) {
                    mBluetoothConnectionListener.onDeviceDisconnected();
                }
            }
        });
    }

    /**
     * Not synchronized because it only posts and touches no shared field.
     */
    private void notifyConnectionFailed() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBluetoothConnectionListener != null) {
                    mBluetoothConnectionListener.onDeviceConnectionFailed();
                }
            }
        });
    }

    /**
     * toByteArray gives each line its own array, so later reads cannot change it before the
     * listener runs.
     */
    private void notifyLine(byte[] data) {
        final byte[] line = data;
        final String message = new String(data, UTF_8);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDataReceivedListener != null) {
                    mDataReceivedListener.onDataReceived(line, message);
                }
            }
        });
    }

    /**
     * Close errors are only logged, so cancel and cleanup paths carry on.
     */
    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            DebugLog.LogE(TAG, "close socket | " + e.getMessage());
        }
    }

    /**
     * Opens the RFCOMM socket to one device.
     */
    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private final UUID mServiceUuid;
        /**
         * Volatile because cancel reads it from a caller thread while run sets it.
         */
        private volatile BluetoothSocket mSocket;
        private volatile boolean mCanceled = false;

        ConnectThread(BluetoothDevice device, UUID uuid) {
            super("BluetoothSPP-connect");
            mDevice = device;
            mServiceUuid = uuid;
        }

        @Override
        public void run() {
            BluetoothSocket socket = null;
            try {
                socket = mDevice.createRfcommSocketToServiceRecord(mServiceUuid);
                mSocket = socket;
                // discovery slows down a connection
                mBluetoothAdapter.cancelDiscovery();
                // If cancel came before mSocket was set it closed nothing, so this flag catches
                // it; a cancel after this point closes the socket and makes connect throw.
                if (mCanceled) {
                    closeQuietly(socket);
                    return;
                }
                // Blocks until connected or failed.
                socket.connect();
            } catch (IOException | SecurityException e) {
                DebugLog.LogE(TAG, "connect fail | " + e.getMessage());
                closeQuietly(socket);
                onConnectFailed(this);
                return;
            }
            // onConnected closes the socket itself if this attempt was superseded meanwhile.
            onConnected(this, socket, mDevice);
        }

        void cancel() {
            mCanceled = true;
            closeQuietly(mSocket);
        }
    }

    /**
     * Reads from and writes to an open socket.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        /**
         * Stays null if fetching the stream failed; run then reports the link lost at once, and
         * write returns false for a null output stream.
         */
        private InputStream mInputStream;
        private OutputStream mOutputStream;

        ConnectedThread(BluetoothSocket socket) {
            super("BluetoothSPP-read");
            mSocket = socket;
            try {
                mInputStream = socket.getInputStream();
                mOutputStream = socket.getOutputStream();
            } catch (IOException e) {
                DebugLog.LogE(TAG, "get stream fail | " + e.getMessage());
            }
        }

        @Override
        public void run() {
            // Bytes collect here across reads, so a line split over reads is joined: "AB" then
            // "C\r\n" gives one line "ABC", and the LF after CR finds the buffer empty and sends
            // nothing.
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                if (mInputStream == null) {
                    throw new IOException("no input stream");
                }
                while (true) {
                    int count = mInputStream.read(buffer);
                    // End of stream takes the same path as a read error.
                    if (count < 0) {
                        throw new IOException("end of stream");
                    }
                    for (int i = 0; i < count; i++) {
                        byte b = buffer[i];
                        // Checking single bytes does not split UTF-8 text, because the bytes of CR
                        // and LF never occur inside a multibyte UTF-8 sequence.
                        if (b == '\r' || b == '\n') {
                            if (line.size() > 0) {
                                notifyLine(line.toByteArray());
                                line.reset();
                            }
                        } else {
                            line.write(b);
                        }
                    }
                }
            } catch (IOException e) {
                // Bytes after the last CR or LF are not delivered when the loop ends.
                DebugLog.LogD(TAG, "read end | " + e.getMessage());
                closeQuietly(mSocket);
                onConnectionLost(this);
            }
        }

        /**
         * Synchronized on the thread object so two concurrent send calls do not interleave their
         * bytes.
         */
        synchronized boolean write(byte[] data) {
            if (mOutputStream == null) {
                return false;
            }
            try {
                mOutputStream.write(data);
                mOutputStream.flush();
                return true;
            } catch (IOException e) {
                DebugLog.LogE(TAG, "write fail | " + e.getMessage());
                return false;
            }
        }

        /**
         * Closing the socket makes the blocked read throw, which ends run through its catch block.
         */
        void cancel() {
            closeQuietly(mSocket);
        }
    }
}
