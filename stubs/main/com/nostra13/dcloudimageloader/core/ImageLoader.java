// Stand-in for DCloud's HTML5+ runtime: its image loader's disc and memory caches.
package com.nostra13.dcloudimageloader.core;

import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    private static ImageLoader sInstance;
    private final DiscCache mDiscCache = new DiscCache();
    private final MemoryCache mMemoryCache = new MemoryCache();

    public static synchronized ImageLoader getInstance() {
        if (sInstance == null) sInstance = new ImageLoader();
        return sInstance;
    }

    public void setDiscCacheDir(String dir) { mDiscCache.mDir = new File(dir); }

    public DiscCache getDiscCache() { return mDiscCache; }

    public MemoryCache getMemoryCache() { return mMemoryCache; }

    public static class DiscCache {
        File mDir;

        /** The cache file of uri; it need not exist. */
        public File get(String uri) {
            return new File(mDir, String.valueOf(uri.hashCode()));
        }
    }

    public static class MemoryCache {
        private final Map<String, Bitmap> mMap = new HashMap<String, Bitmap>();

        public Bitmap remove(String uri) {
            return mMap.remove(uri);
        }
    }
}
