package com.iflytek.morfeicommon.device.bluetooth;

public interface BlueToothListener {
	/**
	 *
	 * ''description called when the bluetooth switch state or the
	 * connection service state changes
	 *
	 * @param state
	 *            bluetooth switch state (STATE_OFF, STATE_TURNING_ON,
	 *            STATE_ON, STATE_TURNING_OFF) or service state (STATE_NONE,
	 *            STATE_LISTEN, STATE_CONNECTING, STATE_CONNECTED)
	 */
	void onState(int state);

	/**
	 * ''description when sacn successfully call this method will return
	 * bluetooth device name and mac address,
	 *
	 * @param name
	 *            bluetooth device name
	 * @param address
	 *            bluetooth device mac
	 * @param bond
	 *            bond state of the device, STATE_BONDED for already bonded
	 *            devices
	 *
	 */
	void onScanFound(String name, String address, int bond);

	void onScanFinish();

	/**
	 *
	 * ''description when connection bluetooth devices successfully, devices
	 * will return device name, mac address, state(connect status).
	 *
	 * @param state
	 *            device connection status, STATE_DEVICE_CONNECT_SUCCESS means
	 *            connected, STATE_DEVICE_CONNECT_FAIL means failed to connect
	 * @param name
	 *            bluetooth device name
	 * @param address
	 *            bluetooth device mac
	 */
	void onConnection(int state, String name, String address);

	/**
	 *
	 * ''description result of sending message to bluetooth device
	 *
	 * @param data
	 *            STATE_SEND_SUCCESS or STATE_SEND_FAIL
	 *
	 */
	void onSend(int data);

	/**
	 *
	 * ''description receive message from bluetooth device
	 *
	 * @param data
	 *            receive the data from bluetooth device
	 */
	void onMessage(String data);
}
