/*
 * Declares the contract for publishing a video post: compressing and uploading the video, sending
 * the release request, and loading tags to attach. The view receives compression and upload
 * progress as ints, plus start, success and failure signals. A failed input check reaches it as an
 * int through onReleaseCheckFail, apart from server errors given as text. The presenter takes
 * content, a video path, tag ids and names, and a LocationBean. The model instead takes a File,
 * uploaded file keys as one String, and latitude and longitude as separate Doubles, so the
 * presenter converts between the two.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.DynamicLabelBean;
import com.zw.petwise.beans.response.UploadFileBean;

import java.io.File;
import java.util.ArrayList;

public interface ReleaseVideoContract {

    interface View {

        // 开始发布动态
        void onStartRelease();

        // 开始进行视频压缩
        void onStartCompressorVideo();

        // 视频压缩进度
        void onCompressionProgress(int progress);

        // 监听视频上传进度
        void onUploadProgressSuccess(int progress);

        // 发布检测错误提示
        void onReleaseCheckFail(int failMsgRes);

        // 视频请求发布动态成功
        void onReleaseVideoSuccess();

        // 视频发布失败
        void onReleaseVideoError(String errorMsg);

        // 请求动态标签列表的响应回调
        void onRequestDynamicLabelListSuccess(ArrayList<DynamicLabelBean> dynamicLabelBeans);

        void onRequestDynamicLabelListError(String errorMsg);

    }


    interface Presenter {

        // 视频压缩进度
        void onLocalUploadProgress(int progress);

        // 监听视频上传进度
        void onUploadProgressSuccess(int progress);

        /**
         * Takes no arguments, as does the model's requestUploadProgress. Progress values reach the
         * presenter through onUploadProgressSuccess.
         */
        void handleGetUploadProgress();


        // 视频请求发布动态成功
        void onReleaseVideoSuccess();

        // 视频发布失败
        void onReleaseVideoError(Throwable throwable);

        // 上传发布动态需要上传的视频流
        void onUploadImagesSuccess(ArrayList<UploadFileBean> uploadFileBeans);

        /**
         * Covers the upload step, as distinct from onReleaseVideoError, which covers the release
         * request itself.
         */
        void onUploadImagesError(Throwable throwable);

        // 上传视频
        void handleUploadVideo(String filePath);

        // 请求发布动态
        void handleReleaseVideoAction(String content, String videoPath, String tagIds, String tagNames,
                                      LocationBean locationBean);

        // 请求动态标签列表的响应回调
        void onRequestDynamicLabelListSuccess(ArrayList<DynamicLabelBean> dynamicLabelBeans);

        void onRequestDynamicLabelListError(Throwable throwable);

        // 获取动态标签
        void handleRequestDynamicLabelList();

    }


    interface Model {
        void requestUploadProgress();

        /**
         * Argument order differs from handleReleaseVideoAction: the address comes first and the
         * tags come last.
         */
        void requestReleaseVideo(String area, String content,String fileKeys,
                                 Double lat,Double lng,String tagIds,String tagNames);

        /**
         * Takes a File, while handleUploadVideo receives a String path.
         */
        void fileUploadVideo(File file);

        // 请求动态标签
        void requestDynamicLabelList();
    }
}
