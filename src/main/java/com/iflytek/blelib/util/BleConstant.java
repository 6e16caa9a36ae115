/*
 * Integer codes for BLE read, write and notify operations on the CE and PE sides, plus string keys
 * for a request id, a device and an offset.
 */
package com.iflytek.blelib.util;

public class BleConstant
{
	public static final int CE_WRITE=2;
	public static final int CE__READ=1;
	public static final int PE_WRITE=3;
	public static final int PE_FIRST_READ=4;
	public static final int PE_ITEM_READ=5;
	public static final int CE__NOTIFY=6;
	public static final int PE__NOTIFY=7;
	public final static String REQUESTID = "requestId";
	public final static String BLEDEVICE = "bleDevice";
	public final static String OFFSET = "offset";
}
