package com.iflytek.morfeicommon.device.bluetooth;

public class BlueToothConstant {
	public static final int ERROR_BULETOOTH_UNACAILABLE = 34001;

	public static final String KEY_NAME = "name";
	public static final String KEY_ID = "id";
	public static final String KEY_CONNECT = "connect";
	public static final String KEY_BOND = "bond";
	public static final String KEY_TYPE = "type";

	public final static int STATE_NONE = 0; // we're doing nothing
	public final static int STATE_LISTEN = 1; // now listening for incoming
												// connections
	public final static int STATE_CONNECTING = 2; // now initiating an outgoing
													// connection
	public final static int STATE_CONNECTED = 3; // now connected to a remote
													// device
	public final static int STATE_DISCONNECT = 4; // now disconnect from a
													// remote device
	public final static int STATE_BONDED = 5; // now bonded from a remote device
	public final static int STATE_BONDING = 6; // now bonding from a remote
												// device
	public final static int STATE_UNBOND = 7; // now unbonded from a remote
												// device
	public final static int STATE_DEVICE_CONNECT_SUCCESS = 8; // connect remote
																// device
																// success
	public final static int STATE_DEVICE_CONNECT_FAIL = 9; // connect remote
															// device fail
	public final static int STATE_OFF = 10; // bluetooth is turn off
	public final static int STATE_TURNING_ON = 11; // bluetooth is turning on
	public final static int STATE_ON = 12; // bluetooth is on
	public final static int STATE_TURNING_OFF = 13; // bluetooth is turning off
	public final static int STATE_DEVICE_DISCONNECT = 14; // remote device
															// connection was
															// lost
	public final static int STATE_SEND_FAIL = 15; // remote device send
													// message fail
	public final static int STATE_SEND_SUCCESS = 16; // remote device send
														// message success
}
