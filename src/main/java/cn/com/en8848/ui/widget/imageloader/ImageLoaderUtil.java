/*
 * Static helpers that load network images through the Universal Image Loader singleton. Every
 * public entry point funnels into show, which starts the loader on first use and builds display
 * options from one default resource. Only display passes a listener; it uses the loader's
 * callbacks to toggle a progress view and re-layout a dependent view, and checks that the fragment
 * is still added before touching either.
 */
package cn.com.en8848.ui.widget.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 网络图片加载（universal-image-loader）：加载中、失败和地址为空时显示给定的默认图，内存和磁盘缓存
 */
public class ImageLoaderUtil {

    public static void displayImage(String url, ImageView view) {
        // Passing 0 as the resource sets no placeholder, so nothing is shown while loading, on
        // failure or for an empty URL.
        show(url, view, 0, null);
    }

    public static void displayImage(String url, ImageView view, int defaultRes) {
        show(url, view, defaultRes, null);
    }

    public static void displayImage(String url, ImageView view, int defaultRes, Context context) {
        show(url, view, defaultRes, null);
    }

    public static void loadImage(String url, ImageView view) {
        show(url, view, 0, null);
    }

    public static void loadImage(String url, ImageView view, int defaultRes) {
        show(url, view, defaultRes, null);
    }

    public static void loadImage(String url, ImageView view, int defaultRes, Context context) {
        show(url, view, defaultRes, null);
    }

    public static void loadImageWithContext(String url, ImageView view, int defaultRes, Context context) {
        show(url, view, defaultRes, null);
    }

    public static void loadAdImage(String url, ImageView view, int defaultRes, Context context) {
        show(url, view, defaultRes, null);
    }

    /** 同 loadImage(url, view, defaultRes, context) */
    public static void a(String url, ImageView view, int defaultRes, Context context) {
        show(url, view, defaultRes, null);
    }

    /**
     * 点读页：加载时显示 progress，加载结束后隐藏它并让 topView 按图片重新布局；页面已离开时不再处理
     */
    public static void display(final Fragment fragment, String url, ImageView view, final View topView,
                               final View progress) {
        show(url, view, 0, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View v) {
                // isAdded is checked in every callback because the load can finish after the
                // fragment has left its activity.
                if (fragment.isAdded() && progress != null) {
                    progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                // The progress view is hidden before the re-layout, and also on failure through
                // done, so it never stays visible after a load ends.
                done();
                if (fragment.isAdded() && topView != null) {
                    // Layout is requested only after a successful load, when the image's size is
                    // known.
                    topView.requestLayout();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                done();
            }

            private void done() {
                if (fragment.isAdded() && progress != null) {
                    // INVISIBLE rather than GONE keeps the progress view's space, so the layout
                    // does not shift when it hides.
                    progress.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * A null listener means the load runs without callbacks.
     */
    private static void show(String url, ImageView view, int defaultRes, SimpleImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        // The loader is set up once, with the default configuration and the application context,
        // the first time any image is requested; later calls reuse it.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        // Options are rebuilt on every call so that each view gets its own default resource for
        // the loading, failure and empty-URL states.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageOnFail(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        loader.displayImage(url, view, options, listener);
    }
}
