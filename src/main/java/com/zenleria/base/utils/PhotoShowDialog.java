/*
 * Shows a list of image paths or URLs full-width in a dialog, one per ViewPager page, with a page
 * counter. The list-taking constructors funnel into the themed constructor and then set the list,
 * start position and isNet flag, all of which init reads when onCreate runs. The adapter uses
 * Glide for remote addresses and a downsampled decode for local paths, and tapping a photo
 * dismisses the dialog. Static helpers save an ImageView's bitmap to the system gallery and
 * compute the power-of-two downsampling factor used for local files.
 */
package com.zenleria.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zenleria.andi.R;
import com.zenleria.base.callback.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoShowDialog extends Dialog {

    private List<String> photoLists;
    private ViewPager vp;
    private TextView tv;
    private int mPosition;
    /**
     * When true, the adapter loads entries starting with UrlUtils.URL or http through Glide and
     * decodes anything else as a downsampled local file; when false, every entry goes through
     * BitmapUtils.getBitmap.
     */
    boolean isNet = true;
    private Context mContext;

    public PhotoShowDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public PhotoShowDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public PhotoShowDialog(Context context, String photoLists) {

        this(context, photoLists, true);


    }

    public PhotoShowDialog(Context context, List<String> photoLists, final int position) {
        this(context, photoLists, position, true);
    }

    public PhotoShowDialog(Context context, List<String> photoLists, final int position, boolean isNet) {
        this(context, R.style.Pic_Dialog);
        this.photoLists = photoLists;
        this.mPosition = position;
        this.isNet = isNet;

    }

    /**
     * Wraps a single path into a one-element list starting at position 0, so the counter is hidden
     * for it.
     */
    public PhotoShowDialog(Context context, String photoLists, boolean isNet) {

        this(context, R.style.Pic_Dialog);
        List<String> tempPhotoLists = new ArrayList<>();
        tempPhotoLists.add(photoLists);
        this.photoLists = tempPhotoLists;
        this.mPosition = 0;
        this.isNet = isNet;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dialog);
        init();
    }

    private void init() {
        // Full width and content height, so the pager spans the screen horizontally.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vp = findViewById(R.id.vp);
        tv = findViewById(R.id.tv);
        vp.setAdapter(new VpAdapter(mContext));
        vp.setCurrentItem(mPosition);
        // The counter is 1-based: with three photos and position 0 it reads 1/3, and with a single
        // photo it is made invisible.
        tv.setText((vp.getCurrentItem() + 1) + "/" + photoLists.size());
        tv.setVisibility(photoLists.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tv.setText((position + 1) + "/" + photoLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class VpAdapter extends PagerAdapter {
        Context context;

        public VpAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return photoLists.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View mView = View.inflate(context, R.layout.item, null);
            PhotoView photoView = mView.findViewById(R.id.photo);
            if (isNet) {
                if (photoLists.get(position).startsWith(UrlUtils.URL)) {
                    Glide.with(context).load(photoLists.get(position)).into(photoView);
                } else if (photoLists.get(position).startsWith("http")) {
                    Glide.with(context).load(photoLists.get(position)).into(photoView);
                } else {
                    // Local files are decoded against a 100 by 100 target, so large photos are
                    // downsampled by a power of two before display.
                    photoView.setImageBitmap(decodeSampledBitmapFromResource(photoLists.get(position), 100, 100));
                }
            } else {
                photoView.setImageBitmap(BitmapUtils.getBitmap(photoLists.get(position)));


            }
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    // Any tap on the photo itself closes the whole dialog.
                    dismiss();
                }

                public void onOutsidePhotoTap() {

                }
            });

            // The page view is both added to the container and returned as the page key, which is
            // why isViewFromObject compares by identity and destroyItem casts the key back to a
            // View.
            container.addView(mView);
            return mView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    final String[] items = new String[]{"保存图片"};

    public static void SaveImageToSysAlbum(Context c, ImageView imageView) {
        // Requires the ImageView to hold a BitmapDrawable; the bitmap is inserted into the media
        // store under a fixed title with an empty description.
        Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        if (bmp == null) {
            return;
        }
        String url = MediaStore.Images.Media.insertImage(c.getContentResolver(), bmp, "HaiGouShareCode", "");
        // insertImage returns null when the insert fails, in which case no scan is requested and
        // no toast is shown.
        if (url == null) {
            return;
        }
        // On KITKAT and later only the inserted item's address is sent to the media scanner; older
        // releases get a mount broadcast for the whole external storage directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent1.setData(Uri.parse(url));
            c.sendBroadcast(intent1);
        } else {
            c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        Toast.makeText(c, "已保存到相册", Toast.LENGTH_SHORT).show();
    }

    public Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode returns no bitmap but fills outWidth and
        // outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example with a 1000 by 800 image and a 100 by 100 target: the halves are 500 and 400.
        // The loop doubles the factor while both halves divided by it stay at least 100, giving 2,
        // 4, then 8, and stops when 500/8 is 62, so the decode is about 125 by 100. Images already
        // within the target return 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {

                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
