/*
 * Saves edits to the logged-in user's profile, sending only the fields that differ from the cached
 * UserInfoConstant.USER_INFO_BEAN. handleUpdateUserInfo clears the per-save fields, records the
 * changed values, and starts up to two uploads through mModel.fileUpload: true for covers, false
 * for the avatar. Each upload's success callback checks whether the other upload is still pending,
 * and whichever finishes last calls requestCommitApply. That method joins the cover file ids and
 * sends the update. The class also loads the user's base info into USER_INFO_BEAN, which the diff
 * reads.
 */
package com.zw.petwise.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.mvp.contract.ModifyUserInfoContract;
import com.zw.petwise.mvp.model.ModifyUserInfoModel;
import com.zw.petwise.utils.ApplyImageManager;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoContract.View, ModifyUserInfoContract.Model> implements ModifyUserInfoContract.Presenter {
    /**
     * Non-null only when this save includes a new avatar; the cover callback uses it to decide
     * whether to wait for the avatar upload.
     */
    private LocalMedia avatarImage;
    /**
     * Server path of the uploaded avatar. It stays null until the avatar upload succeeds, so an
     * unchanged avatar is sent as null.
     */
    private String avatarUrl;
    private Long avatarUrlId;
    /**
     * Becomes true only after a cover upload success has been handled; the avatar callback reads
     * it to learn whether it is the last upload to finish.
     */
    private boolean isCoverUploadSuccess;
    /**
     * The cover images of this save that must be uploaded; null or empty means the avatar callback
     * does not wait for covers.
     */
    private List<ApplyImageBean> needUploadImages;
    private List<ApplyImageBean> coverImages; //包括上传成功的和以前已经上传过的
    /**
     * nickName, sex, birthday, locationBean and signature hold only changed values. Each stays
     * null when unchanged, and null is what the update request carries for it.
     */
    private String nickName;
    private Integer sex;
    private String birthday;
    private LocationBean locationBean;
    private String signature;
    /**
     * Comma-joined cover file ids, built in requestCommitApply.
     */
    private String fileIds;

    public ModifyUserInfoPresenter(ModifyUserInfoContract.View view) {
        super(view);
    }

    @Override
    public void handleUpdateUserInfo(LocalMedia localMediaItem, String nickName, List<ApplyImageBean> applyImageBeanList, Integer sex,
                                     String birthday, LocationBean locationBean, String signature) {
        // All per-save state is cleared first so that values from an earlier save, such as an old
        // avatarUrl, cannot enter this request. USER_INFO_BEAN is dereferenced below without a
        // null check, so it must be loaded before this method runs.
        avatarUrl = null;
        avatarUrlId = null;
        avatarImage = null;
        needUploadImages = null;
        isCoverUploadSuccess = false;
        this.coverImages = null;
        fileIds = null;
        this.nickName = null;
        this.sex = null;
        this.birthday = null;
        this.locationBean = null;
        this.signature = null;

        if(!StringUtils.equals(UserInfoConstant.USER_INFO_BEAN.getNickName(), nickName)){
            this.nickName = nickName;
            Timber.e("用户信息修改----修改了昵称，原来是: " + UserInfoConstant.USER_INFO_BEAN.getNickName()
                    + "改为：" + nickName);
        }

        // Sex is kept only when it differs from getOriginalSex(). A null sex takes the else branch
        // and leaves this.sex null.
        if(sex != null && UserInfoConstant.USER_INFO_BEAN.getOriginalSex() == sex){

        }else{
            this.sex = sex;
            Timber.e("用户信息修改----修改了性别，原来是：" + UserInfoConstant.USER_INFO_BEAN.getSex()
                    +"改为：" + this.sex);
        }

        if(!StringUtils.equals(UserInfoConstant.USER_INFO_BEAN.getSignature(), signature)){
            this.signature = signature;
            Timber.e("用户信息修改----修改了签名，原来是：" + UserInfoConstant.USER_INFO_BEAN.getSignature()
                    +"改为：" + signature);
        }

        // With no new birthday, nothing is sent. With no stored birthday (millis of 0 or less),
        // any non-empty value is sent. Otherwise the two dates are compared in whole days: a
        // stored 1990-01-01 and a new "1990-01-02" are one day apart, so the new string is sent.
        if(TextUtils.isEmpty(birthday)
                || UserInfoConstant.USER_INFO_BEAN.getUserBirthday() <= 0){
            if(!TextUtils.isEmpty(birthday)){
                this.birthday = birthday;
            }
        }else{
            Date oldBirthday = TimeUtils.millis2Date(UserInfoConstant.USER_INFO_BEAN.getUserBirthday());
            Date date = TimeUtils.string2Date(birthday, "yyyy-MM-dd");

            if(TimeUtils.getTimeSpan(oldBirthday, date, TimeConstants.DAY) != 0){
                this.birthday = birthday;
                Timber.e("用户信息修改----修改了生日，原来是：" + UserInfoConstant.USER_INFO_BEAN.getUserBirthday()
                        +"改为：" + birthday
                        +"差" + TimeUtils.getTimeSpan(oldBirthday, date, TimeConstants.DAY) +"天");
            }
        }

        // A null location counts as unchanged. Otherwise the location is sent only if its latitude
        // or longitude differs from the cached lat and lng.
        if(locationBean == null){

        }else if(locationBean.getLatitude() != UserInfoConstant.USER_INFO_BEAN.getLat()
                || locationBean.getLongitude() != UserInfoConstant.USER_INFO_BEAN.getLng()){
            Timber.e("用户信息修改----修改了位置");
            this.locationBean = locationBean;
        }

        boolean isNeedUpload = false;

        // The avatar upload starts at once. isNeedUpload records that an upload callback, not this
        // method, will send the update.
        if(localMediaItem != null){
            this.avatarImage = localMediaItem;
            Timber.e("用户信息修改----修改了头像");
            handleUploadAvatarImages(avatarImage);
            isNeedUpload = true;
        }

        if(applyImageBeanList != null && applyImageBeanList.size() > 0){
            // Images that ApplyImageManager reports as new are uploaded. The ones it reports as
            // old are kept in coverImages, and the cover callback appends the uploaded ones to
            // that list.
            needUploadImages = ApplyImageManager.getNewUploadApplyImageBeanList(applyImageBeanList);

            if(needUploadImages != null && needUploadImages.size() > 0){
                Timber.e("用户信息修改----修改了封面图,有新的图片需要上传");
                handleUploadCoverImages(needUploadImages);
                isNeedUpload = true;
            }

            coverImages = ApplyImageManager.getOldApplyImageBeanList(applyImageBeanList);
        }

        // With no avatar and no new covers, the update is sent right away.
        if(!isNeedUpload){
            requestCommitApply();
        }
    }

    @Override
    public void handleUploadCoverImages(List<ApplyImageBean> list) {
        if (list != null) {
            List<File> fileList = new ArrayList<>();
            // Each bean's url is used as a file path, and the files keep the order of the list.
            for (ApplyImageBean applyImageBean : list){
                File file = FileUtils.getFileByPath(applyImageBean.getUrl());
                fileList.add(file);
            }
            
            mModel.fileUpload(fileList, true);
        }
    }

    @Override
    public void onUploadCoverImagesSuccess(ArrayList<UploadFileBean> uploadFileBeanList) {
        Timber.e("okhttp 收到图片上传成功 " + uploadFileBeanList);

        // The flag is cleared before the commit check and set to true only after it, so an avatar
        // callback that runs later sees the covers as done and sends the update itself.
        isCoverUploadSuccess = false;
        if (uploadFileBeanList != null) {
            if (coverImages == null) {
                coverImages = new ArrayList<>();
            }

            coverImages.addAll(ApplyImageManager.getApplyImageBeanListByUpload(uploadFileBeanList));

            // The update is sent here only if no avatar was chosen or the avatar URL has already
            // arrived; otherwise the avatar callback sends it.
            if(avatarImage == null){
                Timber.e("用户信息修改----封面上传成功，不需要上传头像，直接提交信息");
                requestCommitApply();
            }else{
                if(!TextUtils.isEmpty(avatarUrl)){
                    Timber.e("用户信息修改----封面上传成功，头像也上传成功，直接提交信息");
                    requestCommitApply();
                }else{
                    Timber.e("用户信息修改----封面上传成功，需等待头像上传...");
                }
            }

            isCoverUploadSuccess = true;
        } else {
            // A null result is reported as an error through getErrorMessage(null), and nothing is
            // sent.
            mView.onRequestAnthorApplyError(getErrorMessage(null));
        }
    }

    @Override
    public void onUploadCoverImagesError(Throwable e) {
        isCoverUploadSuccess = false;
        mView.onRequestAnthorApplyError(getErrorMessage(e));
    }

    @Override
    public void handleUploadAvatarImages(final LocalMedia localMediaItem) {
        if(localMediaItem != null){
            List<File> fileList = new ArrayList<>();
            // Uploads the compressed file when the picker made one, otherwise the original path.
            File file = FileUtils.getFileByPath(localMediaItem.isCompressed() ?
                    localMediaItem.getCompressPath() : localMediaItem.getPath());
            fileList.add(file);
            // The false flag marks this as the avatar upload; the cover upload passes true.
            mModel.fileUpload(fileList, false);
        }
    }

    @Override
    public void onUploadAvatarImagesSuccess(ArrayList<UploadFileBean> list) {
        if (list != null && list.size() > 0) {
            // Only the first returned file is used, because a single avatar file was uploaded.
            avatarUrl = list.get(0).getFilePath();
            avatarUrlId = list.get(0).getFileId();

            // Sends the update now if there were no new covers or they have already finished;
            // otherwise the cover callback sends it.
            if(needUploadImages == null || needUploadImages.size() <= 0){
                Timber.e("用户信息修改----头像上传成功，不需要上传封面，直接提交信息");
                requestCommitApply();
            }else{
                if(isCoverUploadSuccess){
                    Timber.e("用户信息修改----头像上传成功，封面也上传成功，直接提交信息");
                    requestCommitApply();
                }else{
                    Timber.e("用户信息修改----头像上传成功，需等待封面上传...");
                }
            }
        } else {
            mView.onRequestAnthorApplyError(getErrorMessage(null));
        }
    }

    @Override
    public void onUploadAvatarImagesError(Throwable e) {
        mView.onRequestAnthorApplyError(getErrorMessage(e));
    }

    @Override
    public void onAnthorApplySuccess() {
        mView.onRequestAnthorApplySuccess();
    }

    @Override
    public void onAnthorApplyError(Throwable e) {
        mView.onRequestAnthorApplyError(getErrorMessage(e));
    }

    @Override
    protected ModifyUserInfoContract.Model getModelInstance() {
        return new ModifyUserInfoModel(this);
    }

    private void requestCommitApply(){
        //拼接fileIds
        List<Long> fileIdList = ApplyImageManager.getFileIdsByApplyImageBeanList(coverImages);
        // Ids are joined with commas in list order, so [12, 34] gives "12,34". A null list leaves
        // fileIds null from the earlier reset.
        if (fileIdList != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < fileIdList.size(); i++) {
                if (i != 0) {
                    buffer.append(",");
                }
                buffer.append(fileIdList.get(i));
            }

            fileIds = buffer.toString();
        }

        String addr = null;
        Double lat;
        Double lng;

        // Without a changed location, the address, lat and lng are all sent as null.
        if(locationBean != null){
            addr = locationBean.getProvinceAndCityName();
            lat = locationBean.getLatitude();
            lng = locationBean.getLongitude();
        }else{
            lat = null;
            lng = null;
        }

        mModel.requestUpdateUserInfo(avatarUrl, nickName, fileIds, sex, birthday, addr, lat,lng, signature);
    }

    @Override
    public void handleRequestUserBaseInfo() {
        // With no stored token, the view is told of the failure at once and no request is made.
        if (TextUtils.isEmpty(UserInfoConstant.getUserToken())) {
            mView.onRequestUserInfoFail();
        } else {
            mModel.requestUserInfo();
        }
    }

    @Override
    public void onRequestUserBaseInfoSuccess(UserInfoBean userInfoBean) {
        // The result is cached even when it is null, which clears USER_INFO_BEAN, and the view
        // then gets the failure callback.
        UserInfoConstant.USER_INFO_BEAN = userInfoBean;
        if (UserInfoConstant.USER_INFO_BEAN != null) {
            mView.onRequestUserInfoSuccess(userInfoBean);
        } else {
            mView.onRequestUserInfoFail();
        }
    }

    @Override
    public void onRequestUserBaseInfoFail(Throwable e) {
        // The error itself does not reach the view; only the failure is signalled.
        mView.onRequestUserInfoFail();
    }
}
