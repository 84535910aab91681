package com.radiusnetworks.ibeacon;

/**
 * Stand-in for Radius Networks' Android iBeacon library: a region of beacons; a null part matches any.
 */
public class Region {

	public Region(String uniqueId, String proximityUuid, Integer major, Integer minor) {
	}
}
