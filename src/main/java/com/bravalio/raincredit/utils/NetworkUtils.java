/*
 * Answers connectivity questions from the system connectivity service and finds a non-loopback
 * IPv4 address of this device; the single, lazily created instance holds no state.
 */
package com.bravalio.raincredit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Reads the connectivity state and this device's address.
 */
public class NetworkUtils {

	private static NetworkUtils instance = null;

	private NetworkUtils() {}

	public static NetworkUtils getInstance() {
		if (instance == null) {
			synchronized (NetworkUtils.class) {
				if (instance == null) {
					instance = new NetworkUtils();
				}
			}
		}
		return instance;
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}

	public boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Both checks treat a missing service or no active network as false; this one asks for a
		// live connection rather than mere availability.
		return info != null && info.isConnected();
	}

	/**
	 * The first IPv4 address that is not a loopback one, or "" when there is none.
	 */
	public String getIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// A 4-byte address is IPv4, since IPv6 addresses have 16 bytes; the first
					// match in enumeration order is returned.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any exception while listing interfaces is printed and ends in "", the same as
			// finding no address.
			e.printStackTrace();
		}
		return "";
	}
}
