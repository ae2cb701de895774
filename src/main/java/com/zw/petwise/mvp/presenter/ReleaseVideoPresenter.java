/*
 * Validates a video post, compresses the chosen video off the main thread, hands the compressed
 * file to the model for upload, and then asks the model to publish the post with the uploaded file
 * ids. handleReleaseVideoAction stores the text, tags and location in fields because the publish
 * request in onUploadImagesSuccess is made later and reads them from there, so that method must
 * come first. Upload progress is reported in two halves joined through totalProgress.
 */
package com.zw.petwise.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.zw.petwise.R;
import com.zw.petwise.applocation.PetwiseApplication;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.DynamicLabelBean;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.mvp.contract.ReleaseVideoContract;
import com.zw.petwise.mvp.model.ReleaseVideoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public class ReleaseVideoPresenter extends BasePresenter<ReleaseVideoContract.View, ReleaseVideoContract.Model>
        implements ReleaseVideoContract.Presenter {


    /**
     * Validated post text; this and the three fields below are set only by
     * handleReleaseVideoAction and read when the upload succeeds.
     */
    private String content;

    private String tagIds;

    private String tagNames;

    private LocationBean locationBean;

    /**
     * First half of the combined progress, taken from local progress; reset to 0 each time a new
     * release starts.
     */
    private int totalProgress;

    public ReleaseVideoPresenter(ReleaseVideoContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestDynamicLabelList() {
        mModel.requestDynamicLabelList();
    }

    @Override
    public void onRequestDynamicLabelListSuccess(ArrayList<DynamicLabelBean> labelList) {
        mView.onRequestDynamicLabelListSuccess(labelList);
    }

    @Override
    public void onRequestDynamicLabelListError(Throwable throwable) {
        mView.onRequestDynamicLabelListError(getErrorMessage(throwable));
    }

    @Override
    public void handleReleaseVideoAction(String content, String videoPath, String tagIds, String tagNames, LocationBean locationBean) {
        // Checks run in this order and stop at the first failure, so the view gets one hint per
        // attempt, and nothing is stored or started unless all four pass.
        if (TextUtils.isEmpty(content)) {
            mView.onReleaseCheckFail(R.string.no_input_video_content);
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            mView.onReleaseCheckFail(R.string.no_upload_video);
            return;
        }
        if (TextUtils.isEmpty(tagIds) || TextUtils.isEmpty(tagNames)) {
            mView.onReleaseCheckFail(R.string.select_tag_hint);
            return;
        }
        if (ObjectUtils.isEmpty(locationBean)) {
            mView.onReleaseCheckFail(R.string.location_empty);
            return;
        }
        this.content = content;
        this.tagIds = tagIds;
        this.tagNames = tagNames;
        this.locationBean = locationBean;
        // Resetting here keeps progress from an earlier release from being added to the new one in
        // onUploadProgressSuccess.
        totalProgress = 0;
        handleUploadVideo(videoPath);
    }

    @Override
    public void handleUploadVideo(String videoPath) {
        // An empty path returns with no view callback, unlike handleReleaseVideoAction, which
        // reports no_upload_video.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                try {
                    //首先获取压缩视频输出的路径
                    String compressVideoDir = PetwiseApplication.getAppCacheDir(PetwiseApplication.sContext) + "/compress/";
                    // If the directory cannot be created, onError reports it and no upload starts.
                    boolean isCreate = FileUtils.createOrExistsDir(compressVideoDir);
                    if (isCreate) {
                        // compressorVideo returns only after processing ends and returns null on
                        // any exception, which the check below turns into an error.
                        String compressPath = compressorVideo(videoPath, compressVideoDir);
                        if (TextUtils.isEmpty(compressPath)) {
                            // RxJava 2 turns a null error into a NullPointerException, so the
                            // observer's onError still runs; nothing is emitted after it.
                            emitter.onError(null);
                            return;
                        }
                        File file = FileUtils.getFileByPath(compressPath);
                        emitter.onNext(file);
                    } else {
                        emitter.onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())  //回调切换到UI线程
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that called handleUploadVideo, before
                        // compression begins, because observeOn does not move this call.
                        mView.onStartCompressorVideo();
                    }

                    @Override
                    public void onNext(File file) {
                        // Runs on the main thread; the view is told publishing has begun before
                        // the model receives the compressed file.
                        mView.onStartRelease();
                        mModel.fileUploadVideo(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure before upload, whether a missing directory, a null
                        // compressed path or an exception, shows the same compression error.
                        mView.onReleaseCheckFail(R.string.video_compress_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onUploadImagesSuccess(ArrayList<UploadFileBean> dataList) {
        Timber.e("okhttp 收到图片上传成功 " + dataList);
        // A null list is reported through getErrorMessage(null); an empty list still goes on to
        // publish with an empty id string.
        if (dataList != null) {
            StringBuffer imageIds = new StringBuffer();
            for (UploadFileBean imageBean : dataList) {
                imageIds.append(imageBean.getFileId());
                imageIds.append(",");
            }
            // Removes the trailing comma: ids 7 and 9 build "7,9," and become "7,9"; an empty
            // buffer is left alone.
            if (imageIds.length() > 0) {
                imageIds.deleteCharAt(imageIds.length() - 1);
            }
            // Uses the fields stored by handleReleaseVideoAction, so publishing relies on that
            // method having run for this upload.
            mModel.requestReleaseVideo(locationBean.getCompleteAddress(), content, imageIds.toString(), locationBean.getLatitude(),
                    locationBean.getLongitude(), tagIds, tagNames);
        } else {
            mView.onReleaseVideoError(getErrorMessage(null));
        }
    }

    @Override
    public void onUploadImagesError(Throwable throwable) {
        mView.onReleaseVideoError(getErrorMessage(throwable));
    }

    @Override
    public void handleGetUploadProgress() {
        mModel.requestUploadProgress();
    }

    @Override
    public void onLocalUploadProgress(int localProgress) {
        // Local progress fills the first half with integer division, so 100 becomes 50 and 99
        // becomes 49, and the view gets that value directly.
        totalProgress = localProgress / 2;
        mView.onUploadProgressSuccess(totalProgress);
    }

    @Override
    public void onUploadProgressSuccess(int progress) {
        // Server progress fills the second half on top of the stored first half: with
        // totalProgress 50 and progress 60 the view sees 50 + 30 = 80.
        int uploadProgress = totalProgress + (progress / 2);
        mView.onUploadProgressSuccess(uploadProgress);
    }

    @Override
    public void onReleaseVideoSuccess() {
        mView.onReleaseVideoSuccess();
    }

    @Override
    public void onReleaseVideoError(Throwable throwable) {
        mView.onReleaseVideoError(getErrorMessage(throwable));
    }

    @Override
    protected ReleaseVideoContract.Model getModelInstance() {
        return new ReleaseVideoModel(this);
    }

    /**
     * 压缩视频
     */
    private String compressorVideo(String sourceVideoPath, String cacheDir) {
        return compressorVideo(sourceVideoPath, cacheDir, 0);
    }

    /**
     * 压缩视频
     */
    private String compressorVideo(String sourceVideoPath, String cacheDir, int level) {
        try {
            //压缩后视频输出的路径
            String compressorPath = cacheDir + System.currentTimeMillis() + "." + FileUtils.getFileExtension(sourceVideoPath);
            Timber.e("okhttp 开始压缩 sourceVideoPath = " + sourceVideoPath + "  compressorPath = " + compressorPath);
            int bitrate = 8847360;
            // A positive level lowers the bitrate by dividing by level + 0.2, so level 1 gives
            // 8847360 / 1.2 = 7372800 and level 2 gives 4021527 after the int cast.
            if (level > 0) {
                bitrate = (int) (bitrate / (level + 0.2));
            }
            VideoProcessor.processor(PetwiseApplication.sContext)
                    .input(sourceVideoPath)
                    .output(compressorPath)
                    .bitrate(bitrate)
                    .progressListener(new VideoProgressListener() {
                        @Override
                        public void onProgress(float progress) {
                            Timber.e("已压缩 " + progress + "%");
                            // The progress value is scaled by 100 and truncated before reaching
                            // the view, so 0.425 is shown as 42.
                            mView.onCompressionProgress((int) (progress * 100));
                        }
                    })
                    .process();
            // The path is returned once process() returns; any exception from it falls to the
            // catch and yields null.
            return compressorPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
