/*
 * Shows a pet's business card from an AnimalBean passed in the intent and lets the user save the
 * card as a gallery image. start packs the bean under "petData"; initBundleData reads it back and
 * finishes the screen if it is absent, and initView fills the views only when it exists. The save
 * button renders cardInfoLayout to a bitmap for saveBitmap2Gallery. Below Android Q that method
 * writes a JPEG into the DCIM Camera folder and registers it. From Q on it writes a temporary file
 * in the app cache, copies it into a MediaStore entry under Pictures, then deletes it.
 */
package com.zw.petwise.mvp.view.pet;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.applocation.PetwiseApplication;
import com.zw.petwise.beans.response.AnimalBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PetBusinessCardActivity extends BaseActivity {

    @BindView(R.id.pet_cover_bg_iv)
    protected ImageView petCoverBgIv;
    @BindView(R.id.card_info_layout)
    protected RelativeLayout cardInfoLayout;
    @BindView(R.id.pet_nickname_tv)
    protected TextView petNicknameTv;
    @BindView(R.id.pet_age_tv)
    protected TextView petAgeTv;
    @BindView(R.id.pet_variety_tv)
    protected TextView petVarietyTv;
    @BindView(R.id.pet_cover_iv)
    protected RoundedImageView petCoverIv;
    @BindView(R.id.pet_owner_head_iv)
    protected ImageView petOwnerHeadIv;
    @BindView(R.id.pet_owner_nickname_tv)
    protected TextView petOwnerNicknameTv;

    private AnimalBean animalBean;

    /**
     * The bean travels in a Bundle, so it must be Serializable, and its key must match the one
     * initBundleData reads.
     */
    public static void start(AnimalBean animalBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("petData", animalBean);
        ActivityUtils.startActivity(bundle, PetBusinessCardActivity.class);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.pet_business_card);
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pet_business_card_layout;
    }

    @Override
    protected void initBundleData() {
        animalBean = (AnimalBean) getIntent().getSerializableExtra("petData");
        if (animalBean == null) {
            // finish() returns normally and code after it still runs, which is why initView checks
            // the bean again.
            finish();
        }
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initView();
    }

    private void initView() {
        if (animalBean != null) {
            // Loads the same image as a bitmap; setResource is overridden to show a blurred copy
            // (scale 0.1, radius 5) instead of the raw bitmap.
            Glide.with(this).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(animalBean.getImg()).into(new BitmapImageViewTarget(petCoverBgIv) {
                @Override
                protected void setResource(Bitmap resource) {
                    petCoverBgIv.setImageBitmap(ImageUtils.fastBlur(resource, 0.1f, 5f));
                }
            });
            petNicknameTv.setText(getString(R.string.pet_card_nick_name, animalBean.getName()));
            petAgeTv.setText(animalBean.getAge());
            petVarietyTv.setText(animalBean.getVarietyName());
            // post defers the load until after layout, when getWidth gives the measured width; the
            // image is then requested square, e.g. 300×300 for a 300-pixel-wide view.
            petCoverIv.post(new Runnable() {
                @Override
                public void run() {
                    int size = petCoverIv.getWidth();
                    Glide.with(PetBusinessCardActivity.this).load(animalBean.getImg()).override(size, size).into(petCoverIv);
                }
            });
            // The avatar is cropped to a circle, with the default head image shown while it loads.
            Glide.with(this).load(animalBean.getUserAvatar()).placeholder(R.mipmap.default_user_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(petOwnerHeadIv);
            petOwnerNicknameTv.setText(animalBean.getUserNick());
        }
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected Object initPresenter() {
        // No presenter: this screen only displays the data handed in.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.save_tv)
    protected void handleSaveClick() {
        // Renders the card layout as currently drawn, so the saved image matches what is on
        // screen.
        Bitmap bitmap = ImageUtils.view2Bitmap(cardInfoLayout);
        String cameraPath = Environment.getExternalStorageDirectory().getPath() + "/PetWise/" + System.currentTimeMillis() + ".jpg";
        // The file is named from the current time in milliseconds, so two saves a millisecond
        // apart still get different names.
        // The toast tells whether the image reached the gallery.
        ToastUtils.showLong(saveBitmap2Gallery(System.currentTimeMillis() + ".jpg", bitmap) ? "已保存到相册" : "保存失败");
    }

    /**
     * 把bitmap保存到相册
     *
     * @return whether the image was written into the gallery
     */
    private boolean saveBitmap2Gallery(String filename, Bitmap bmp) {
        // Before Android Q the file is written straight to a shared path; from Q on, the image
        // goes through MediaStore with RELATIVE_PATH.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = null;
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            String path = sdcard + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
            FileOutputStream out = null;
            try {
                // The mkdirs result is ignored; if the folder cannot be made, opening the stream
                // throws and the method returns false.
                new File(path).mkdirs();
                file = new File(path, filename);
                out = new FileOutputStream(file.toString());
                // JPEG at quality 100.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing was written, so no gallery entry is made.
                return false;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ContentValues contentValues = new ContentValues();
            // Reached only after the write worked.
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Adds a MediaStore row pointing at the written file, and the scanner broadcast asks
            // the system to index it.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);
            return true;
        } else {
            // The bitmap is first written to the cache Pictures folder, then read back from the
            // same path below.
            saveBitmap2SelfDirectroy(bmp, filename);
            File appDir = new File(PetwiseApplication.getAppCacheDir(this) + "/Pictures/");
            File originFile = new File(appDir, filename);
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "");
            // The display name is the timestamped filename, and RELATIVE_PATH places the entry in
            // the shared Pictures folder.
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.ImageColumns.TITLE, "Image.jpg");

            //保存到公共的Pictures目录下
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/");
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = getContentResolver();
            Uri insertUri = resolver.insert(external, contentValues);
            BufferedInputStream inputStream = null;
            OutputStream os = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(originFile));
                // If insert yields no Uri, os stays null and control falls through to the final
                // return false.
                if (insertUri != null) {
                    os = resolver.openOutputStream(insertUri);
                }
                if (os != null) {
                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    // Copies in 4 KB chunks; a 10,000-byte file takes reads of 4096, 4096 and 1808
                    // bytes before read returns -1.
                    while ((len = inputStream.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    os.flush();
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                originFile.delete();  //删除缓存目录中的临时图片
            }
        }
        // Reached when the gallery gave no entry or the copy into it failed.
        return false;
    }

    /**
     * Writes the bitmap as JPEG into the app cache's Pictures folder; the Q branch rebuilds the
     * same path to read it back.
     */
    private void saveBitmap2SelfDirectroy(Bitmap bitmap, String filename) {
        File appDir = new File(PetwiseApplication.getAppCacheDir(this) + "/Pictures/");
        File originFile = new File(appDir, filename);
        ImageUtils.save(bitmap, originFile, Bitmap.CompressFormat.JPEG);
    }
}
