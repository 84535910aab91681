package com.radiusnetworks.ibeacon;

/**
 * Stand-in for Radius Networks' Android iBeacon library, which no package registry serves: one beacon seen.
 */
public class IBeacon {

	private final int major;

	public IBeacon(int major) {
		this.major = major;
	}

	public int getMajor() {
		return major;
	}
}
