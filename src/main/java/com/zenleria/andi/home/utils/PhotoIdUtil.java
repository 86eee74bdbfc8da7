/*
 * Lets a user supply an image either from the ID-card camera screen or from the gallery, and turns
 * the result into a local file path. selectPhoto shows a two-item dialog: the camera item checks
 * permissions and then calls the caller's callback, while the gallery item opens the system picker
 * after setting up tempUri. For a gallery pick, onActivityResult first decodes the image into an
 * off-screen UCropView and writes the view's bitmap as PNG to tempUri, then returns path. The
 * static tempUri and the path field link each launch to its result. As a Handler.Callback, it also
 * switches a progress dialog by message code.
 */
package com.zenleria.andi.home.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.gamerole.orcameralib.CameraActivity;
import com.zenleria.andi.R;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SelectDialog;
import com.zenleria.base.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoIdUtil implements Handler.Callback {
  /**
   * Request codes: IDcord launches with 1 and the gallery picker with 0, and onActivityResult
   * branches on them.
   */
  public static final int TAKE_PICTURE = 1;
  public static final int CHOOSE_PICTURE = 0;

  BaseActivity activity;
  /**
   * Static, so all instances share it. It is the file written by cropAndSaveImage and the source
   * of the gallery path, and any newer launch replaces it.
   */
  protected static Uri tempUri;
  /**
   * File path returned by onActivityResult. IDcord sets it before the camera opens, and a gallery
   * result sets it afterwards.
   */
  public String path;

  /**
   * Per-request flags that requestEachRxPermission fills as individual grants arrive.
   */
  boolean cameraGranted = false;
  boolean storageGranted = false;
  public DialogUtils dialog;
  SelectDialog selectDialog;
  TextView message;
  Handler handler;
  UCropView ucrop;


  BaseFragment fragment;

  /**
   * The fragment must already be attached, since its activity feeds the other constructor. Keeping
   * the fragment makes the gallery picker report back to the fragment rather than the activity.
   */
  public PhotoIdUtil(BaseFragment fragment) {
    this((BaseActivity) fragment.getActivity());
    this.fragment=fragment;
  }

  public PhotoIdUtil(BaseActivity activity) {
    this.activity = activity;
    // The crop layout is inflated without a parent and is not shown here. Its UCropView serves
    // only as a place to decode the chosen image and read it back as a bitmap.
    View croop = activity.getLayoutInflater().inflate(R.layout.activity_crop, null);
    ucrop = croop.findViewById(R.id.weixin_act_ucrop);
    handler = new Handler(this);
    // The dialog passes its message view through this callback, and handleMessage writes status
    // text into that view.
    dialog = new DialogUtils(activity, new DialogUtils.IMessage() {
      @Override
      public void onMessage(View view) {
        message = (TextView) view;
      }
    });
  }


  /**
   * The camera item does not open a camera itself: once camera and storage permissions are held,
   * it calls okCallback and leaves the launch to the caller. The gallery item opens the picker
   * directly, or after a permission request if reading storage is not yet granted.
   */
  public void selectPhoto(final DialogUtils.Iok okCallback) {
    List<String> str = new ArrayList<>();
    str.add("拍照");
    str.add("从相册上传");
    selectDialog = showDialog(new SelectDialog.SelectDialogListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
          case 0:
            //调用系统相机
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
              requestEachRxPermission(okCallback, Manifest.permission.CAMERA,
                      Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
              okCallback.onOk();
            }

            break;

          case 1:
            //打开本地相册
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
              photoAlbumEachRxPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
              startImageGridActivity(CHOOSE_PICTURE);
            }
            break;
        }

      }
    }, str);
  }


  public void requestEachRxPermission(DialogUtils.Iok callback, String... permission) {
    // Reset so that grants from an earlier request cannot satisfy this one.
    cameraGranted = false;
    storageGranted = false;
    // requestEach emits one Permission per requested name, so the callback runs on whichever
    // emission completes the camera-and-storage pair. A denial leaves the pair incomplete and
    // shows a toast whose text says whether the system will ask again.
    new RxPermissions(activity).requestEach(permission)
            .subscribe(new Consumer<Permission>() {
              @Override
              public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                  if (permission.name.contains(Manifest.permission.CAMERA)) {
                    cameraGranted = true;
                  }
                  if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    storageGranted = true;
                  }
                  if (cameraGranted && storageGranted) {
                    callback.onOk();
                  }
                } else if (permission.shouldShowRequestPermissionRationale) {
                  activity.showToast("已拒绝权限" + permission.name);
                } else {
                  activity.showToast("已拒绝权限" + permission.name + "并不再询问");
                }
              }
            });
  }




  public void photoAlbumEachRxPermission(String... permission) {
    // Opens the picker on each granted emission; with the single permission that selectPhoto
    // passes, that happens at most once.
    new RxPermissions(activity).requestEach(permission)
            .subscribe(new Consumer<Permission>() {
              @Override
              public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                  startImageGridActivity(CHOOSE_PICTURE);
                } else if (permission.shouldShowRequestPermissionRationale) {

                } else {

                }
              }
            });
  }


  //打开相册
  public void startImageGridActivity(int requestCode) {
    // Prepares a fresh file Uri in the external cache, named by the current time in milliseconds
    // (e.g. 123.jpg). Nothing is written yet; cropAndSaveImage fills the file after the pick.
    tempUri = Uri.fromFile(new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_PICK);
    // Starting through the fragment sends the result to the fragment's onActivityResult instead of
    // the activity's.
    if (fragment !=null){
      fragment.startActivityForResult(intent, requestCode);
    }else{
      activity.startActivityForResult(intent, requestCode);
    }
  }

  public void IDcord() {
    // The photo file lives in the external cache, named by the current time in milliseconds, and
    // its parent directory is created if absent.
    File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
    if (!file.getParentFile().exists())
      file.getParentFile().mkdirs();
    if (!file.getParentFile().exists())
      file.getParentFile().mkdirs();
    // API 24 and up get a FileProvider content Uri built with the app's provider authority,
    // because file Uris may not be shared there; older versions use a plain file Uri.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      //通过FileProvider创建一个content类型的Uri
      tempUri = FileProvider.getUriForFile(activity, "com.zenleria.andi.provider", file);
    } else {
      tempUri = Uri.fromFile(file);
    }

    // path is set before the camera runs, because the TAKE_PICTURE result returns it unchanged.
    path = file.toString();
    Intent intent = new Intent(activity, CameraActivity.class);
    intent.putExtra("outputFilePath", file.getAbsolutePath());
    intent.putExtra("contentType", "IDCardFront");
    // Request code 1 equals TAKE_PICTURE, and this launch goes through the activity even when a
    // fragment was given.
    activity.startActivityForResult(intent, 1);
  }


  private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
    SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, list);
    dialog.show();
    return dialog;
  }



  /**
   * For a gallery Uri with a non-empty authority, the image is decoded and written to tempUri
   * before path is returned. A Uri with no authority returns the previous path unchanged. Missing
   * data shows a toast and, like a cancelled result, yields an empty string.
   */
  public String onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (resultCode) {
      case Activity.RESULT_OK:
        switch (requestCode) {
          case TAKE_PICTURE:
            return path;
          case CHOOSE_PICTURE:
            if (data != null) {
              Uri uri = data.getData();
              if (!TextUtils.isEmpty(uri.getAuthority())) {
                //查询选择图片
                setImageData(uri);
                path = String.valueOf(tempUri).substring(7);
              }
              return path;
            } else {
              Toast.makeText(activity, "图片没找到", Toast.LENGTH_SHORT).show();
              break;
            }
        }
    }
    return "";
  }


  public void setImageData(Uri resultUri) {
    // The image is loaded into the crop view's image view and read back by cropAndSaveImage, which
    // runs even when loading failed.
    GestureCropImageView mGestureCropImageView = ucrop.getCropImageView();

    if (resultUri != null) {
      try {
        // There are three ways to decode. On API 24+, a content Uri is read through a file
        // descriptor from the ContentResolver. On older versions, a content Uri is resolved to a
        // file path through the media DATA column. Anything else is treated as a file path string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && resultUri.toString().startsWith("content://")) {       //支持7.0
          ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(resultUri, "r");
          FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
          Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
          parcelFileDescriptor.close();
          mGestureCropImageView.setImageBitmap(bitmap);
        } else if (resultUri.toString().startsWith("content://")) {
          Uri bUri = Uri.parse(resultUri.toString());
          String[] proj = {MediaStore.Images.Media.DATA};
          Cursor actualimagecursor = activity.managedQuery(bUri, proj, null, null, null);
          int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
          actualimagecursor.moveToFirst();
          String img_path = actualimagecursor.getString(actual_image_column_index);
          File file = new File(img_path);
          Uri fileUri = Uri.fromFile(file);
          Bitmap bitmap = BitmapFactory.decodeFile(img_path);
          mGestureCropImageView.setImageBitmap(bitmap);
        } else {
          Bitmap bitmap = BitmapFactory.decodeFile(resultUri.toString(), null);
          mGestureCropImageView.setImageBitmap(bitmap);
        }
      } catch (Exception e) {
        // Any decoding failure, including a cursor without the DATA column, becomes a toast; the
        // crop step below still runs on whatever the view holds.
        ToastUtils.showToast("选择图片出错。", activity);
      }
    } else {
      ToastUtils.showToast("选择图片出错。", activity);
    }
    cropAndSaveImage(mGestureCropImageView);
  }


  /**
   * Writes the view's current bitmap as PNG into tempUri through the ContentResolver, so the
   * picked image ends up at the path onActivityResult returns. Exceptions are swallowed, and the
   * stream is closed in finally.
   */
  private void cropAndSaveImage(GestureCropImageView gestureCropImageView) {
    OutputStream outputStream = null;
    try {
      Bitmap croppedBitmap = gestureCropImageView.getViewBitmap();
      if (croppedBitmap != null) {
        outputStream = activity.getContentResolver().openOutputStream(tempUri);
        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
        // Recycled after writing, since the bitmap is not used again here.
        croppedBitmap.recycle();
      }
    } catch (Exception e) {
    } finally {
      BitmapLoadUtils.close(outputStream);
    }
  }


  /**
   * Message codes: 0 shows the dialog with a loading text, 1 with a compressing text, and 2
   * dismisses it. Returning false also lets the Handler run its own handleMessage.
   */
  @Override
  public boolean handleMessage(@NonNull Message msg) {
    switch (msg.what) {
      case 0:
        message.setText("加载中...");
        if (!dialog.isShowing()) {
          // A failing show is caught and printed, so handling the message does not throw.
          try {
            dialog.show();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      case 1:
        message.setText("图片压缩中...");
        if (!dialog.isShowing()) {
          try {
            dialog.show();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      case 2:
        dialog.dismiss();
        break;
    }
    return false;
  }
}
