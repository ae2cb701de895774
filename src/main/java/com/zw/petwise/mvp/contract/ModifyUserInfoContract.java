/*
 * Declares user info editing: the presenter loads the user's info, uploads cover images and an
 * avatar through the model, and saves the profile through requestUpdateUserInfo, reporting the
 * save to the view through the Anthor apply callbacks.
 */
package com.zw.petwise.mvp.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.beans.response.UserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface ModifyUserInfoContract {

    interface Presenter {
        void handleRequestUserBaseInfo();

        void onRequestUserBaseInfoSuccess(UserInfoBean userInfoBean);

        void onRequestUserBaseInfoFail(Throwable throwable);

        void handleUploadCoverImages(List<ApplyImageBean> applyImageBeans);

        void onUploadCoverImagesSuccess(ArrayList<UploadFileBean> result);

        void onUploadCoverImagesError(Throwable throwable);

        /**
         * Takes the avatar as a LocalMedia and the covers as ApplyImageBean items, while the
         * model's update takes plain strings for img and fileKeys and area, lat and lng in place
         * of the LocationBean.
         */
        void handleUpdateUserInfo(LocalMedia userAvatarImages, String nickName, List<ApplyImageBean> imagesBeans,
                                  Integer gender, String birthday, LocationBean locationBean, String signature);

        void handleUploadAvatarImages(LocalMedia userAvatarImages);

        void onUploadAvatarImagesError(Throwable throwable);

        void onUploadAvatarImagesSuccess(ArrayList<UploadFileBean> result);

        void onAnthorApplySuccess();

        void onAnthorApplyError(Throwable throwable);
    }


    interface Model {
        void requestUserInfo();

        /**
         * isCover tells the uploads apart, so the result goes to the cover or to the avatar
         * callback.
         */
        void fileUpload(List<File> fileList, boolean isCover);

        /**
         * img is the uploaded avatar and fileKeys the uploaded cover images.
         */
        void requestUpdateUserInfo(String img, String nickName, String fileKeys,
                                   Integer sex, String birthday, String area, Double lat, Double lng, String signature);
    }

    interface View{

        void onRequestUserInfoSuccess(UserInfoBean userInfoBean);

        void onRequestAnthorApplySuccess();

        void onRequestAnthorApplyError(String msg);

        /**
         * Carries an int code, where the Error callback carries a String message.
         */
        void onRequestAnthorApplyFail(int errorCode);

        void onRequestUserInfoFail();
    }
}
