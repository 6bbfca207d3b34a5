// Stand-in for the ImagePicker library (com.github.dhaval2404.imagepicker.ImagePicker), not available here:
// start() lets the user pick an image through the system picker (result to the fragment's onActivityResult
// with REQUEST_CODE); getFile copies the picked image into the app's cache dir. Crop, compress and saveDir
// are accepted but not applied: the image is returned as picked.
package com.github.dhaval2404.imagepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;

    private static Context appContext;

    private ImagePicker() {
    }

    public static Builder with(Fragment fragment) {
        appContext = fragment.requireContext().getApplicationContext();
        return new Builder(fragment);
    }

    public static File getFile(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = appContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(appContext.getCacheDir(),
                "picked_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("No content");
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            Log.e("ImagePicker", "Could not copy " + uri, e);
            file.delete();
            return null;
        }
    }

    public static String getError(Intent data) {
        return data == null || data.getData() == null ? "No image picked" : "Could not read " + data.getData();
    }

    public static class Builder {

        private final Fragment fragment;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder crop() {
            return this;
        }

        public Builder crop(float x, float y) {
            return this;
        }

        public Builder saveDir(File dir) {
            return this;
        }

        public Builder compress(int maxSize) {
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
