/*
 * Static helpers for a per-app storage area: they mark a directory's resources as complete with a
 * flag file, unpack a downloaded remainder zip, check free space on external storage, delete
 * recursively, and build icon, splash and manifest paths. FILE_ROOT is computed once when the
 * class loads. The two-argument completeness check first looks for the flag, then unpacks the zip,
 * asks AppStreamUtils.createCompletedFile to write the flag, and checks again. The caller's
 * dirPath must therefore be the directory where that call writes.
 */
package io.dcloud.streamdownload.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.nostra13.dcloudimageloader.core.ImageLoader;

import io.dcloud.common.DHInterface.IReflectAble;
import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.constant.DataInterface;
import io.dcloud.common.constant.StringConst;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.common.util.ZipUtils;

import java.io.File;
import java.io.IOException;

public class StorageUtils implements IReflectAble{
	//缓存根目录
	public static String FILE_ROOT="";
	//分包资源下载完成标识文件
	public static final String FLAG_RESOURCES_COMPLETE_FLAG="flag_complete.flag";

	static{
		// Runs once at class load. If DeviceInfo.sBaseFsCachePath is still null then, FILE_ROOT
		// stays "" until initFILE_ROOT is called again.
		initFILE_ROOT();
	}
	
	public static boolean checkAvailableStorage() {
		long availableStorage = getAvailableStorage();
		// 10485760 bytes is 10 × 1024 × 1024 (10 MiB). The 0 returned for unmounted or unreadable
		// storage also gives false.
		if (availableStorage < 10485760L ) {
			return false;
		}
		return true;
	}
	
	
	//判断目录下是否有文件完整性标识文件
	public static boolean checkDirResourceComplete(String dirPath){
		String flag=dirPath+"/"+FLAG_RESOURCES_COMPLETE_FLAG;
		File flagFile=new File(flag);
		if(flagFile.exists()){
			return true;
		}
		return false;
	}
	//判断目录下是否有文件完整性标识文件，若没有试着从已下载的zip解压
	public static boolean checkDirResourceComplete(String dirPath,String appid){
		String flag=dirPath+"/"+FLAG_RESOURCES_COMPLETE_FLAG;
		File flagFile=new File(flag);
		if(flagFile.exists()){
			return true;
		}
		
		File zipFile=new File(BaseInfo.sBaseFsAppsPath+"/"+appid+"/wap2app__rest.zip");
		try {
			if(!zipFile.exists()){
				return false;
			}
			ZipUtils.upZipFile(zipFile, BaseInfo.sCacheFsAppsPath+"/"+appid+"/www");
			AppStreamUtils.createCompletedFile(appid);
			// Checks the flag again instead of returning true, so the result reflects whether
			// createCompletedFile wrote into this dirPath.
			return flagFile.exists();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally{
			// Runs on every path, including the early return and an IOException, so the zip gets
			// one extraction attempt and is then deleted.
			zipFile.delete();
		}
	}
	//创建下载完成标识文件
	public static void putDirResourceCompleteFile(String dirPath){
		String flag=dirPath+"/"+FLAG_RESOURCES_COMPLETE_FLAG;
		File flagFile=new File(flag);
		try {
			// createNewFile returns false for an existing flag, and that is ignored, so repeated
			// calls are harmless. A missing parent directory throws and is only printed.
			flagFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getAppRootDirectory(String appId) {
		return BaseInfo.sCacheFsAppsPath+appId+"/";
	}
	
	public static boolean checkFileExist(String fullPathName){
		File file=new File(fullPathName);
		if(file.exists()){
			return true;
		}
		return false;
	}

	/**
	 * Calculates available space on SD/device
	 *
	 * @return Available space (in bytes)
	 */
	public static long getAvailableStorage() {
		// An unmounted card yields 0 rather than an exception.
		if(!Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) return 0;
		File sdPathFile = Environment.getExternalStorageDirectory();
		String sdcardPath = sdPathFile.toString();
		try {
		StatFs statFs = new StatFs(sdcardPath);
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		// For example, 2560 free blocks × 4096 bytes = 10485760, exactly the threshold
		// checkAvailableStorage accepts.
		return availableBlocks * blockSize;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static boolean isSDCardPresent() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static boolean isSdCardWrittenable() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
	
	public static boolean delete(File file) {
		boolean flag = true;
		
		if (!file.exists()) {
			Log.e(null, "File does not exist."); 
			return false;
		}

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (File f : files) {
				// &= keeps a failure but still tries every remaining child.
				flag &= delete(f);
			}
			// The directory is removed only after its children, because File.delete fails on a
			// non-empty directory.
			flag &= file.delete();
		}

		// A directory deleted above is gone by now, so isFile is false and there is no second
		// delete.
		if (file.isFile()) {
			flag &= file.delete();
		}
		if (!flag) {
			Log.e(null, "Delete failed;");
		}
		return flag;
	}

	public static void removeAppSplash(String appId) {
		String splashUrl = StringConst.STREAMAPP_KEY_ROOTPATH+"splash/"+appId+".png";
		File file = new File(splashUrl);
		if (file.exists()) {
			file.delete();
		}
	}

	public static void removeIconFile(Activity activity,String appId) {
		String iconUri = getAppIconUri(activity,appId);
		File file = ImageLoader.getInstance().getDiscCache().get(iconUri);
		// Both the disc and memory caches are keyed by the same icon URI, so both copies are
		// dropped.
		ImageLoader.getInstance().getMemoryCache().remove(iconUri);
		if(file.exists())
		{
			file.delete();
		}
	}

	private static String getSplashPath(String appId) {
		String path = StringConst.STREAMAPP_KEY_ROOTPATH+"splash/"+appId+".png";
		File file = new File(path);
		if (file.exists()) {
			return path;
		}
		return null;
	}


	// 图标地址
	public static String getAppIconUri(Activity activity,String appId) {
		// Screen width in pixels as text, for example "1080", selects which icon URL DataInterface
		// builds.
		String imgStream = activity.getResources().getDisplayMetrics().widthPixels+"";
		return DataInterface.getIconImageUrl(appId,imgStream);
	}

	//转换成绝对地址
	public static String getAppIconPath(Context context,String appId) {
		String imgStream = context.getResources().getDisplayMetrics().widthPixels+"";
		String iconUrl =  DataInterface.getIconImageUrl(appId,imgStream);	
		File file =ImageLoader.getInstance().getDiscCache().get(iconUrl);
		// Uses the same cache key as removeIconFile, so it points at the file that method deletes.
		return file.getPath();
	}
	
	public static String getAppSplashByAppid(String appId) {
		// Returns null when no splash image has been stored for the app.
		return getSplashPath(appId);
	}

	// 应用配置文件
	public static String getAppManifestPath(String appId) {
		return BaseInfo.sCacheFsAppsPath + appId + "/" + BaseInfo.APP_WWW_FS_DIR
				+ BaseInfo.sConfigXML;
	}
	
	public static void initFILE_ROOT() {
		// 去掉缓存路径末尾的分隔符
		FILE_ROOT= DeviceInfo.sBaseFsCachePath != null ? DeviceInfo.sBaseFsCachePath
				.substring(0, DeviceInfo.sBaseFsCachePath.length() - 1) : ""; 
	}
}
