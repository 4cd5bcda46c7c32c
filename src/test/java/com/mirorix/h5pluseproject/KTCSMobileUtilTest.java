/*
 * Checks the device helpers under Robolectric. Each test first sets a shadowed system service,
 * then reads the helper, so the order of steps inside a test matters. The cases cover network kind
 * from the active connection, a provider string from the subscriber id, total RAM rounded up to
 * whole gigabytes, pad detection and the persisted device id.
 */
package com.mirorix.h5pluseproject;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mirorix.ktdeviceutil.MiroRixDeviceUtil;
import com.mirorix.ktdeviceutil.MiroRixFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

public class KTCSMobileUtilTest extends ShellTestSupport {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * A negative type installs no active network at all. It returns whatever getCurrentNetType
	 * reports for the installed connection.
	 */
	private int netType(int type, int subType) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, type, subType, true, true));
		return KTCSMobileUtil.getCurrentNetType(ctx);
	}

	@Test
	public void netTypeByConnectionAndSubtype() {
		// Wi-Fi gives 1 and the three mobile subtypes give 2, 3 and 4. An NR subtype and no
		// network both give 0.
		assertEquals(1, netType(ConnectivityManager.TYPE_WIFI, 0));
		assertEquals(2, netType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
		assertEquals(3, netType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA));
		assertEquals(4, netType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
		assertEquals(0, netType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
		assertEquals(0, netType(-1, 0));
	}

	@Test
	public void providerBySubscriberPrefix() {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// The subscriber id doubles as the failure message. A foreign prefix or a null id must
		// yield "0".
		String[][] cases = {{"460021234567890", "10086"}, {"460061234567890", "10010"},
				{"460051234567890", "10000"}, {"310260000000000", "0"}, {null, "0"}};
		for (String[] c : cases) {
			shadowOf(tm).setSubscriberId(c[0]);
			assertEquals(c[0], c[1], KTCSMobileUtil.getProvidersName(ctx));
		}
		// Even a known prefix yields "0" once the phone state permission is withdrawn.
		shadowOf(tm).setSubscriberId("460021234567890");
		shadowOf(tm).setReadPhoneStatePermission(false);
		assertEquals("0", KTCSMobileUtil.getProvidersName(ctx));
	}

	@Test
	public void totalRamRoundsMemTotalUpToGb() throws Exception {
		// Reads the host machine's own MemTotal line in kB, since Robolectric runs on the JVM.
		BufferedReader br = new BufferedReader(new FileReader("/proc/meminfo"));
		long kb = Long.parseLong(br.readLine().split("\\s+")[1]);
		br.close();
		String ram = KTCSMobileUtil.getTotalRam(ctx);
		assertTrue(ram, ram.endsWith("GB"));
		long gb = Long.parseLong(ram.substring(0, ram.length() - 2));
		// gb must be the ceiling of kb / 1048576. For 3900000 kB, 4 GB covers 4194304 and 3 GB
		// only 3145728, so "4GB" passes.
		assertTrue(ram + " for " + kb + " kB", gb * 1048576 >= kb && (gb - 1) * 1048576 < kb);
	}

	@Test
	public void padByLightSensorAndByScreenSize() {
		// The default device has no light sensor, so isPad is true until one is added.
		assertTrue(KTCSMobileUtil.isPad(ctx));
		shadowOf((SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
		assertFalse(KTCSMobileUtil.isPad(ctx));
		assertFalse(KTCSMobileUtil.isPadByScreenSize(ctx));
		// The context is fetched again after the large qualifier is set, before screen size is
		// checked.
		RuntimeEnvironment.setQualifiers("+large");
		assertTrue(KTCSMobileUtil.isPadByScreenSize(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void deviceIdKeptInFileOrDerivedFromAndroidId() throws Exception {
		File file = new File(MiroRixDeviceUtil.DeviceDir, MiroRixDeviceUtil.deviceidKey);
		MiroRixFileUtil.writeFile(MiroRixDeviceUtil.DeviceDir, MiroRixDeviceUtil.deviceidKey, "kept-id");
		assertEquals("kept-id", MiroRixDeviceUtil.getDeviceID(ctx));
		// Clearing the static field and deleting the file forces the next call to find the id
		// afresh.
		clear(MiroRixDeviceUtil.class, "deviceid");
		assertTrue(file.delete());
		Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
		// A name-based UUID of the android_id's UTF-8 bytes. It must also be written back to the
		// file.
		String id = UUID.nameUUIDFromBytes("a1b2c3d4e5f6".getBytes("UTF-8")).toString();
		assertEquals(id, MiroRixDeviceUtil.getDeviceID(ctx));
		assertEquals(id, MiroRixFileUtil.readFile(MiroRixDeviceUtil.DeviceDir, MiroRixDeviceUtil.deviceidKey));

		// The emulator's default android_id counts as none, and the phone's id can't be read either.
		clear(MiroRixDeviceUtil.class, "deviceid");
		assertTrue(file.delete());
		Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		String random = MiroRixDeviceUtil.getDeviceID(ctx);
		// Reparsing must print the same text, so the fallback has to be a canonical UUID string.
		assertEquals(random, UUID.fromString(random).toString());
		assertEquals(random, MiroRixFileUtil.readFile(MiroRixDeviceUtil.DeviceDir, MiroRixDeviceUtil.deviceidKey));
	}
}
