/*
 * Gets a picture for the game and reports it to a Lua callback. startService packs the action,
 * target path, callback name and extension into the intent. onCreate opens the camera for
 * "TakePhoto" and the gallery picker for any other action. onActivityResult decodes the returned
 * image, writes it, and calls the callback with 1 and the path or with 0 and an empty string, then
 * always finishes. Every step reads the extras back from getIntent(), so all of them must be set
 * when the activity starts.
 */
package com.game.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍照或从相册选图，按 png/jpg 存到游戏给的路径，再回调 Lua
 */
public class WebcamActivity extends Activity {

    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_CALLBACK = "callback";
    private static final String EXTRA_EXT = "ext";
    private static final int REQUEST_PICTURE = 1;

    // arg1: the file the game wants the picture saved to; arg4: the Lua function called with the result.
    public static void startService(Activity activity, String action, String arg1, String arg4, String ext) {
        Intent intent = new Intent(activity, WebcamActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_PATH, arg1);
        intent.putExtra(EXTRA_CALLBACK, arg4);
        intent.putExtra(EXTRA_EXT, ext);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时（如相机期间被回收）不再重复打开
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if ("TakePhoto".equals(getIntent().getStringExtra(EXTRA_ACTION))) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
        }
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        String callback = getIntent().getStringExtra(EXTRA_CALLBACK);
        Bitmap bitmap = null;
        // A cancelled camera or picker returns a result other than RESULT_OK and lands in the 0
        // callback.
        if (resultCode == RESULT_OK && data != null) {
            bitmap = decode(data);
        }
        if (bitmap != null && save(bitmap, path)) {
            GameHelper.callLuaFunction(callback, 1, path);
        } else {
            GameHelper.callLuaFunction(callback, 0, "");
        }
        finish();
    }

    // 相机：extras 里的缩略图 "data"；相册：读所选图片的 Uri
    private Bitmap decode(Intent data) {
        if ("TakePhoto".equals(getIntent().getStringExtra(EXTRA_ACTION))) {
            // Only the small bitmap placed in the result extras is used, since the capture intent
            // asks for no output file.
            return (Bitmap) data.getParcelableExtra("data");
        }
        // try-with-resources closes the stream. A missing Uri or an unreadable image gives null,
        // which leads to the 0 callback.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private boolean save(Bitmap bitmap, String path) {
        // Only exactly "jpg" picks JPEG; null, "png" or anything else gives PNG, where quality 100
        // has no effect.
        Bitmap.CompressFormat format = "jpg".equals(getIntent().getStringExtra(EXTRA_EXT))
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
