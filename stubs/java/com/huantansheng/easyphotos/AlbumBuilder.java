package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the EasyPhotos album builder, which no registry serves: start() opens Android's own
 * image picker through a headless fragment and hands the picked file to the callback.
 */
public class AlbumBuilder {
    private static final String TAG = "EasyPhotosStandInPick";

    private final Activity activity;

    AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Not used: the picker needs no FileProvider. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    /** The picker always returns one image, which is what the callers ask (setCount(1)). */
    public AlbumBuilder setCount(int count) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    /**
     * Opens the picker; the pick ends in callback.onResult (one photo) or callback.onCancel.
     */
    public void start(SelectCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG)
                .commitNowAllowingStateLoss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        fragment.startActivityForResult(intent, PickFragment.REQUEST_PICK);
    }

    /**
     * Headless fragment that receives the picker's answer and removes itself.
     */
    public static class PickFragment extends Fragment {
        static final int REQUEST_PICK = 0x2e1;

        /** Null when the fragment was re-created by the system: the answer is then dropped. */
        SelectCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Photo photo = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                photo = toPhoto(requireContext(), data.getData());
            }
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (photo != null) {
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(photo);
                callback.onResult(photos, false);
            } else {
                callback.onCancel();
            }
        }

        /**
         * A file URI is used as it is; any other content is copied into the cache directory under
         * its display name. Null when it cannot be read.
         */
        private static Photo toPhoto(Context context, Uri uri) {
            File file;
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                file = new File(uri.getPath());
            } else {
                try {
                    file = new File(context.getCacheDir(), displayName(context, uri));
                    copy(context.getContentResolver().openInputStream(uri), file);
                } catch (IOException | SecurityException e) {
                    return null;
                }
            }
            if (!file.isFile()) {
                return null;
            }
            return new Photo(file.getAbsolutePath(), file.getName(), file.length());
        }

        private static void copy(InputStream input, File file) throws IOException {
            if (input == null) {
                throw new FileNotFoundException(file.getName());
            }
            try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }

        private static String displayName(Context context, Uri uri) {
            String name = null;
            Cursor cursor = context.getContentResolver()
                    .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
            if (name == null) {
                name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "image";
            }
            return new File(name).getName();
        }
    }
}
