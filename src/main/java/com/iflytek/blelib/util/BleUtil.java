/*
 * Checks whether the device can use BLE, and splits a byte array into a queue of packets: one text
 * header followed by numbered data chunks.
 */
package com.iflytek.blelib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Queue;

public class BleUtil
{
	/**
	 * True only on API level 18 or higher and when the package manager reports the Bluetooth LE
	 * system feature.
	 */
	public static boolean enable(Context context)
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
			&& context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	/**
	 * Null data gives an empty queue, and a splitNumber of zero throws ArithmeticException at the
	 * modulo. Example: 45 bytes with splitNumber 20 gives the header "45,3", then "1000" plus 20
	 * bytes, "1001" plus 20 bytes, and "1002" plus the last 5 bytes.
	 */
	public static Queue<byte[]> splitByte(byte[] data,int splitNumber) throws UnsupportedEncodingException {
		Queue<byte[]> byteQueue=new LinkedList<byte[]>();
		int Flag=1000;
		if(data!=null){
			int times;
			int dataLen=data.length;
			// Rounds up so that a short final chunk still counts; empty data gives the header
			// "0,0" and no chunks.
			if(dataLen%splitNumber!=0){
				times=dataLen/splitNumber+1;
			}else {
				times=dataLen/splitNumber;
			}
			byte[] newData;
			// Header packet: "<total length>,<chunk count>"
			String headData=dataLen+","+times;
			BleLog.d("ContentValues", "headData: " + headData);
			newData=headData.getBytes("UTF-8");
			byteQueue.add(newData);
			int splitLen=0;

			// Each chunk is prefixed with its sequence number, starting at 1000
			while (splitLen<data.length){
				int remain=data.length-splitLen;
				byte[] remainBuf = new byte[remain];
				System.arraycopy(data, splitLen, remainBuf, 0, data.length-splitLen);
				// The last chunk takes whatever is left. The prefix is four bytes while Flag stays
				// below 10000, so a receiver can strip a fixed four bytes only for that many
				// chunks.
				if(remainBuf.length<=splitNumber){
					byte[] remainNewBuf = new byte[remainBuf.length+String.valueOf(Flag).getBytes("UTF-8").length];
					byte[] ChunkNumData=String.valueOf(Flag).getBytes("UTF-8");
					System.arraycopy(ChunkNumData, 0, remainNewBuf, 0, ChunkNumData.length);
					System.arraycopy(remainBuf, 0, remainNewBuf, ChunkNumData.length, remainBuf.length);
					newData=remainNewBuf;
					splitLen=splitLen+remainBuf.length;
					Flag++;
				}else{
					byte[] ChunkNumData=String.valueOf(Flag).getBytes("UTF-8");
					byte[] headNewBuf = new byte[ChunkNumData.length+splitNumber];
					System.arraycopy(ChunkNumData, 0, headNewBuf, 0, ChunkNumData.length);
					System.arraycopy(data, splitLen, headNewBuf, ChunkNumData.length, splitNumber);
					newData=headNewBuf;
					splitLen=splitLen+splitNumber;
					Flag++;
				}
				byteQueue.offer(newData);
			}
		}
		return byteQueue;
	}
}
