package com.radiusnetworks.ibeacon;

import android.content.Context;
import android.os.RemoteException;

/**
 * Stand-in for Radius Networks' Android iBeacon library, which no package registry serves. This machine has
 * no Bluetooth radio: bind connects at once, and ranging finds no beacon.
 */
public class IBeaconManager {

	private static IBeaconManager instance;

	private RangeNotifier rangeNotifier;

	public static synchronized IBeaconManager getInstanceForApplication(Context context) {
		if (instance == null) {
			instance = new IBeaconManager();
		}
		return instance;
	}

	public void bind(IBeaconConsumer consumer) {
		consumer.onIBeaconServiceConnect();
	}

	public void unBind(IBeaconConsumer consumer) {
		rangeNotifier = null;
	}

	public void setRangeNotifier(RangeNotifier notifier) {
		rangeNotifier = notifier;
	}

	public void startRangingBeaconsInRegion(Region region) throws RemoteException {
	}
}
