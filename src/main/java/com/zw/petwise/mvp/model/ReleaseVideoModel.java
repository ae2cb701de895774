/*
 * Backs the video-publishing screen: it loads the label list, uploads a video file, posts the
 * finished entry with file keys, tags and location, and polls the server for upload progress.
 * Local upload progress comes from ProgressManager through the single static listener, which
 * forwards percentages to the presenter held in uploadPresenter. Because both are static, they
 * outlive any one model, and the most recent fileUploadVideo call decides which presenter gets
 * local progress. requestUploadProgress is a separate server-side reading that reaches the
 * presenter through its own callback.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAddDynamicBean;
import com.zw.petwise.beans.request.RequestLabelListBean;
import com.zw.petwise.beans.response.DynamicLabelBean;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.beans.response.UploadProgressBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.NetworkCommon;
import com.zw.petwise.http.api.DynamicService;
import com.zw.petwise.http.api.LabelService;
import com.zw.petwise.http.api.OssService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.ReleaseVideoContract;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import timber.log.Timber;

public class ReleaseVideoModel extends BaseModel<ReleaseVideoContract.Presenter> implements ReleaseVideoContract.Model {
    /**
     * The presenter of the latest upload, held weakly so that a closed screen's presenter is not
     * kept; the one progress listener below reports to it.
     */
    private static WeakReference<ReleaseVideoContract.Presenter> uploadPresenter;

    /**
     * Kept as one static instance so that the single registration made with ProgressManager keeps
     * serving later uploads. onProgress looks up uploadPresenter on each event instead of holding
     * a presenter itself.
     */
    private static final ProgressListener UPLOAD_PROGRESS_LISTENER = new ProgressListener() {
        @Override
        public void onProgress(ProgressInfo progressInfo) {
            Timber.e("upload onProgress = " + progressInfo.getPercent());
            // get() returns null once the presenter has been garbage collected, for example after
            // its screen is gone; the percentage is then dropped.
            ReleaseVideoContract.Presenter presenter = uploadPresenter.get();
            if (presenter != null) presenter.onLocalUploadProgress(progressInfo.getPercent());
        }

        @Override
        public void onError(long id, Exception e) {
            // Errors here are only logged; a failed upload is reported to the presenter by the
            // observer in fileUploadVideo.
            Timber.e("okhttp upload onError");
        }
    };

    public ReleaseVideoModel(ReleaseVideoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestDynamicLabelList() {
        // The request bean is sent empty, so no filter or paging is set for the label list.
        RequestLabelListBean requestLabelListBean = new RequestLabelListBean();
        addSubscribe(RetrofitServiceManager.getInstance().creat(LabelService.class)
                .postDynamicLabelList(requestLabelListBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<DynamicLabelBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<DynamicLabelBean>>> bean) {
                        if (bean != null && bean.getData() != null) {
                            // Only the rows are forwarded and the page total is dropped. A null
                            // response or null data produces no callback at all.
                            mPresenter.onRequestDynamicLabelListSuccess(bean.getData().getRows());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestDynamicLabelListError(e);
                    }
                }));
    }

    @Override
    public void requestReleaseVideo(String area,String content,String fileKeys,Double lat,
                                    Double lng,String tagIds,String tagNames) {
        // Each argument is copied into the bean unchanged. lat and lng are boxed Doubles and may
        // be null here.
        RequestAddDynamicBean bean = new RequestAddDynamicBean();
        bean.setArea(area);
        bean.setContent(content);
        bean.setFileKeys(fileKeys);
        bean.setLat(lat);
        bean.setLng(lng);
        bean.setTagIds(tagIds);
        bean.setTagNames(tagNames);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postAddVideo(bean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onReleaseVideoSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onReleaseVideoError(e);
                    }
                }));
    }

    @Override
    public void fileUploadVideo(File file) {
        // ProgressManager keys request listeners by URL, so this string has to match the upload
        // request's URL. Its query repeats the 1003 and 4 passed to postFileUploadVideo below.
        String fileUploadUrl = NetworkCommon.BASE_OSS_URL + NetworkCommon.POST_FILE_UPLOAD_VIDEO + "?format=1003&type=4";
        // The listener is registered before the upload starts so that no early progress events are
        // lost; the library keeps it, so it is added on the first upload only, and each upload
        // points it at its own presenter.
        if (uploadPresenter == null) {
            ProgressManager.getInstance().addRequestListener(fileUploadUrl, UPLOAD_PROGRESS_LISTENER);
        }
        // Reassigned on every upload. If two models upload at the same time, progress from both
        // goes to whichever called last.
        uploadPresenter = new WeakReference<>(mPresenter);
        // The file is wrapped in a one-element list because the multipart helper takes a list; its
        // parts are named "files".
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        // Uses creatUpload rather than creat, and handleArrayResult even though the data is a
        // plain list rather than a page.
        addSubscribe(RetrofitServiceManager.getInstance().creatUpload(OssService.class)
                .postFileUploadVideo(imagesToMultipartBodyParts("files", files),
                        1003, 4).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<ArrayList<UploadFileBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<ArrayList<UploadFileBean>> bean) {
                        Timber.e("okhttp图片上传成功回调  " + bean);
                        // The list of uploaded-file entries from the response goes straight to the
                        // presenter.
                        mPresenter.onUploadImagesSuccess(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onUploadImagesError(e);
                    }
                }));
    }

    @Override
    public void requestUploadProgress() {
        // Takes no arguments and is independent of the local percentages reported by the listener
        // above.
        addSubscribe(RetrofitServiceManager.getInstance().creat(OssService.class)
                .getUploadProgress().compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UploadProgressBean>() {
                    @Override
                    protected void onSuccess(UploadProgressBean progressBean) {
                        mPresenter.onUploadProgressSuccess(progressBean.getProgress());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed poll goes only to the base observer; the presenter gets no
                        // error callback for it.
                        super.onError(e);
                    }
                }));
    }
}
