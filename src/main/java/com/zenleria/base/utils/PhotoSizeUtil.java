/*
 * Filters image files by on-disk size, re-encodes a photo as JPEG until it fits within 2,097,152
 * bytes, and writes the result to a cache folder. It also runs a caller-supplied callback on a new
 * background thread. Size checks use whole mebibytes from integer division of File.length().
 */
package com.zenleria.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenleria.base.BaseActivity;
import com.zenleria.base.HomeApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class PhotoSizeUtil {

    public static ArrayList<ImageItem> get_less_than_1M(BaseActivity act, ArrayList<ImageItem> list) {
        ArrayList<ImageItem> list1 = new ArrayList<>();

        for (ImageItem item : list) {
            File file = new File(item.path);
            // Integer division drops the remainder, so a file of 1,048,575 bytes counts as 0 and
            // is kept, while one of 1,048,576 bytes counts as 1 and is dropped; a missing file has
            // length 0 and is kept.
            if (file.length() / 1024 / 1024 < 1) {
                list1.add(item);
            }
        }

        return list1;
    }
    public static boolean get_a_single_picture_path_2M(BaseActivity act, String path) {
        File file = new File(path);
        // True for any file under 2,097,152 bytes, by the same whole-megabyte rounding.
        if (file.length() / 1024 / 1024 < 2) {
            return true;
        }
        return false;
    }


    /**
     * A static nested class, so an instance needs no enclosing PhotoSizeUtil.
     */
    public static class ImageItem implements Serializable {
        public String path;
        public String name;         //图片的名字
        public long size;           //图片的大小
        public int width;           //图片的宽度，单位px
        public int height;          //图片的高度，单位px
        public String mimeType;     //图片的类型，如 "image/jpeg"
        public long addTime;        //图片被添加的时间
    }

    public static File compressImage(String dirPathFile) {
        int options = 90;
        ByteArrayOutputStream arrayOutputStream= new ByteArrayOutputStream();
        Bitmap                image = BitmapFactory.decodeFile(dirPathFile);
        // The first encode is at quality 100. Each loop pass clears the buffer and re-encodes at
        // 90, 80 and so on until the output is at most 2,097,152 bytes, so the logged quality is
        // 10 below the one last used.
        image.compress(Bitmap.CompressFormat.JPEG, 100, arrayOutputStream);
        // 质量压缩，直到不超过2M
        while (arrayOutputStream.size() > 1 * 2048 * 1024) {
            arrayOutputStream.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, arrayOutputStream);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;

        }

        LogUtil.e("质量压缩:", options + " " + arrayOutputStream.size());
        File file = null;
        String imagePath = HomeApplication.newInstance().getCacheDir() + "/qcjrHuaXia/";
        try {
            File files = new File(imagePath);//打开文件夹
            if (!files.exists()) {
                files.mkdirs();//创建文件夹
            }
            String time = String.valueOf(System.currentTimeMillis());
            // The file name is the current time in milliseconds, so each call writes a new file in
            // the cache folder.
            file = new File(imagePath, time + ".jpg");//创建图片
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                arrayOutputStream.writeTo(outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure deletes the partial file and returns null, as does failing to open
            // it.
            file.delete();
            return null;
        }
        LogUtil.e("质量压缩:", " options123-->" + file.length());
        return file;
    }


    // 监听接口
    public interface ImagePath{

        void realize();
    }

    /**
     * 在子线程中执行回调
     * */
    public static void getImagePath(final PhotoSizeUtil.ImagePath imagePath){

        // Each call starts its own thread, so realize() runs off the main thread and must not
        // touch views directly.
        new Thread(new Runnable() {
            @Override
            public void run() {

                imagePath.realize();

            }
        }).start();

    }
}
