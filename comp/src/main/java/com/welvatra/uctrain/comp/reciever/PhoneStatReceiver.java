/*
 * Stores the number of each outgoing call, taken from the broadcast's EXTRA_PHONE_NUMBER, in a
 * static field. Each broadcast overwrites the previous number.
 */
package com.welvatra.uctrain.comp.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 拨出电话广播,记下正在拨打的号码
 */
public class PhoneStatReceiver extends BroadcastReceiver {
	public static String phoneNumber;

	@Override
	public void onReceive(Context context, Intent intent) {
		phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
	}
}
