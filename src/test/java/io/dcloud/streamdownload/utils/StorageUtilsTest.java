package io.dcloud.streamdownload.utils;

import static org.junit.Assert.*;

import android.os.Environment;

import com.mirorix.h5pluseproject.ShellTestSupport;

import io.dcloud.common.util.BaseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

public class StorageUtilsTest extends ShellTestSupport {

	@Test
	public void restZipIsUnzippedFlaggedAndDeleted() throws Exception {
		startApp(false);
		String www = BaseInfo.sCacheFsAppsPath + "/app1/www";
		assertFalse(StorageUtils.checkDirResourceComplete(www, "app1"));
		File zip = new File(BaseInfo.sBaseFsAppsPath + "/app1/wap2app__rest.zip");
		zip.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("js/game.js"));
			out.write("go()".getBytes("UTF-8"));
		}
		assertTrue(StorageUtils.checkDirResourceComplete(www, "app1"));
		assertEquals("go()", new String(Files.readAllBytes(new File(www, "js/game.js").toPath()), "UTF-8"));
		assertFalse(zip.exists());
		assertTrue(StorageUtils.checkDirResourceComplete(www));

		File root = new File(BaseInfo.sCacheFsAppsPath, "app1");
		assertTrue(StorageUtils.delete(root));
		assertFalse(root.exists());
		assertFalse(StorageUtils.delete(root));
	}

	@Test
	public void storageChecksFollowMountStateAndFreeSpace() {
		startApp(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(StorageUtils.isSDCardPresent());
		assertFalse(StorageUtils.isSdCardWrittenable());
		assertEquals(0, StorageUtils.getAvailableStorage());
		assertFalse(StorageUtils.checkAvailableStorage());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(StorageUtils.isSDCardPresent());
		assertTrue(StorageUtils.isSdCardWrittenable());
		File sd = Environment.getExternalStorageDirectory();
		int tenMiB = 10485760 / ShadowStatFs.BLOCK_SIZE;
		ShadowStatFs.registerStats(sd, 10000, tenMiB - 1, tenMiB - 1);
		assertEquals((tenMiB - 1) * (long) ShadowStatFs.BLOCK_SIZE, StorageUtils.getAvailableStorage());
		assertFalse(StorageUtils.checkAvailableStorage());
		ShadowStatFs.registerStats(sd, 10000, tenMiB, tenMiB);
		assertTrue(StorageUtils.checkAvailableStorage());
	}
}
