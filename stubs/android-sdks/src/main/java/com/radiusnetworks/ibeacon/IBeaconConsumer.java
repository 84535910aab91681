package com.radiusnetworks.ibeacon;

/**
 * Stand-in for Radius Networks' Android iBeacon library: what binds to the beacon service.
 */
public interface IBeaconConsumer {

	void onIBeaconServiceConnect();
}
