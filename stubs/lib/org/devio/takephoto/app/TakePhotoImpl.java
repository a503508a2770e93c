/*
 * Stand-in for TakePhoto (org.devio.takephoto, not served by any registry): picks images with the
 * system's gallery or camera Intent, copies each into a real file (the output Uri's file, or the
 * cache dir) and hands the files back as TImage through takeSuccess. Crop options are accepted;
 * a file larger than the compress config's max size is re-encoded as JPEG until it fits.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK = 1008;
    private static final int RC_CAPTURE = 1003;
    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    private Uri outPutUri;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this(activity, null, listener);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this(null, fragment, listener);
    }

    private TakePhotoImpl(Activity activity, Fragment fragment, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireActivity();
    }

    private void start(Intent intent, int requestCode, Uri outPutUri, CropOptions options, int limit) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = limit;
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPickMultiple(int limit) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, RC_PICK, null, null, limit);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                RC_PICK, outPutUri, options, 1);
    }

    /** The camera hands back its picture in the result's "data" extra, which is written to the output file. */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // No EXTRA_OUTPUT is put on the Intent, so the camera returns only a small thumbnail
        // bitmap; the library passes an output Uri to get the full-size picture and then crops it.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_CAPTURE, outPutUri, options, 1);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    /**
     * showCompressDialog is ignored and no progress dialog is shown, unlike the library, which can
     * show one while it compresses.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == RC_CAPTURE) {
                File file = target(0);
                Bitmap bitmap = data.getParcelableExtra("data");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                images.add(compress(file));
            } else {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else {
                    uris.add(data.getData());
                }
                // The system picker does not enforce the limit, so picks beyond it are dropped
                // silently; the library's own gallery stops the user from picking more.
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    File file = target(i);
                    copy(uris.get(i), file);
                    images.add(compress(file));
                }
            }
            listener.takeSuccess(TResult.of(images));
        } catch (Exception e) {
            listener.takeFail(TResult.of(images), e.toString());
        }
    }

    private File target(int i) {
        if (outPutUri != null && "file".equals(outPutUri.getScheme())) return new File(outPutUri.getPath());
        File dir = new File(context().getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
    }

    private void copy(Uri uri, File file) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : context().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    private TImage compress(File file) throws IOException {
        TImage image = TImage.of(file.getPath());
        if (compressConfig == null || file.length() <= compressConfig.getMaxSize()) return image;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        File out = new File(file.getParentFile(), "compress_" + file.getName());
        // Only the JPEG quality is lowered, from 90 in steps of 10, and at 10 the file is kept
        // even if it is still too large; the library's compressor can also scale the pixels down
        // to its maxPixel setting.
        for (int quality = 90; ; quality -= 10) {
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            if (out.length() <= compressConfig.getMaxSize() || quality <= 10) break;
        }
        image.setCompressPath(out.getPath());
        if (!compressConfig.isEnableReserveRaw()) file.delete();
        return image;
    }
}
