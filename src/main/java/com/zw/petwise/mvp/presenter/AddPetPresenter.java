/*
 * Presenter for creating or editing a pet profile, including uploading its cover images.
 * handleUpdateAnimalInfo resets the per-submit fields, validates the input, stores either every
 * value for a new pet or only the values that differ from the original for an edit, then either
 * uploads new images or commits at once. After an upload, onUploadCoverImagesSuccess merges the
 * returned file ids with the kept images and commits; requestCommitApply builds the id string and
 * avatar from coverImages and calls save or update depending on modifyAnimalId. The fields thus
 * carry one submit's state through the upload callback to the commit.
 */
package com.zw.petwise.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zw.petwise.R;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.mvp.contract.AddPetContract;
import com.zw.petwise.mvp.model.AddPetModel;
import com.zw.petwise.utils.ApplyImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class AddPetPresenter extends BasePresenter<AddPetContract.View, AddPetContract.Model> implements AddPetContract.Presenter {
    /**
     * 需要上传的原/新图片
     */
    private List<ApplyImageBean> needUploadImages;
    /**
     * 已经上传并排好下的所有的图片
     */
    private List<ApplyImageBean> coverImages;
    /**
     * 由上传图成功后返回的fileid拼接成的String 例如：1,2,3
     */
    private String fileIds;
    /**
     * 宠物第一张图的链接
     */
    private String avatarUrl;
    /**
     * 是否需要重新获取第一张图片链接(第一张图片为新图片时)
     */
    private boolean isNeedGetFirstImageUrl;
    /**
     * 非空，更新操作，执行请求更新按钮
     */
    private Long modifyAnimalId;
    /**
     * 填写的昵称
     */
    private String nickName;
    /**
     * 填写的性别
     */
    private Integer sex;
    /**
     * 填写的生日
     */
    private String birthday;
    /**
     * 填写的位置
     */
    private LocationBean locationBean;
    /**
     * 宠物品种id
     */
    private Long varietyId;
    /**
     * 宠物签名
     */
    private String signature;

    public AddPetPresenter(AddPetContract.View view) {
        super(view);
    }

    /**
     * 更新按钮
     * 1.需要校验算一次数据
     * 2.需要判断哪些数据需要修改
     * @param animalBean           原始宠物数据，null时表示新增
     * @param animalId             原始宠物的ID
     * @param nickName             新的输入框的nickName
     * @param signature            签名
     */
    @Override
    public void handleUpdateAnimalInfo(AnimalBean animalBean, Long animalId, String nickName, List<ApplyImageBean> coverImages, Integer sex, String birthday, LocationBean locationBean, String signature, Long varietyId) {
        //数据初始化，避免第二次提交时使用第一次的数据，导致更新数据出错
        this.modifyAnimalId = null;
        this.varietyId = null;
        this.avatarUrl = null;
        this.needUploadImages = null;
        this.isNeedGetFirstImageUrl = false;
        this.coverImages = null;
        this.fileIds = null;
        this.nickName = null;
        this.sex = null;
        this.birthday = null;
        this.locationBean = null;
        this.signature = null;

        //1.空校验
        if (coverImages == null || coverImages.size() <= 0) {
            // Validation runs in form order and stops at the first missing value; nothing has been
            // stored yet, so a rejected submit leaves every field null.
            mView.onRequestUpdateAnimalFail(R.string.no_upload_image);
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            mView.onRequestUpdateAnimalFail(R.string.no_pet_nickname);
            return;
        }
        if (sex == null) {
            mView.onRequestUpdateAnimalFail(R.string.no_pet_sex);
            return;
        }
        if (ObjectUtils.isEmpty(birthday)) {
            mView.onRequestUpdateAnimalFail(R.string.no_pet_birthday);
            return;
        }
        if (ObjectUtils.isEmpty(locationBean)) {
            mView.onRequestUpdateAnimalFail(R.string.no_pet_location);
            return;
        }
        if (ObjectUtils.isEmpty(varietyId)) {
            mView.onRequestUpdateAnimalFail(R.string.no_pet_variety);
            return;
        }
        if (TextUtils.isEmpty(signature)) {
            mView.onRequestUpdateAnimalFail(R.string.no_pet_sign);
            return;
        }
        // beginCommit is signalled only after every check passes, before any upload or request
        // starts.
        mView.beginCommit();
        //是否有上传图片动作（）
        boolean isUpload = false;

        //2.需要判断哪些数据需要修改
        if (animalBean == null) {
            // For a new pet every validated value is stored, so requestCommitApply sends them all.
            this.nickName = nickName;
            this.varietyId = varietyId;
            this.sex = sex;
            this.birthday = birthday;
            this.locationBean = locationBean;
            this.signature = signature;
        }else {
            //更新操作
            this.modifyAnimalId = animalId;
            // In edit mode each value stays null unless it differs from animalBean, so the update
            // carries only the changes; renaming only the nickname, for example, leaves sex,
            // signature and the rest null.
            if(!StringUtils.equals(animalBean.getName(), nickName)) {
                this.nickName = nickName;
                Timber.e("宠物信息修改----修改了昵称，原来是: " + animalBean.getName() + "改为：" + nickName);
            }
            // Sex is stored when it differs from the original; validation already rejected a null
            // sex, so the empty branch is the unchanged case.
            if(sex != null && animalBean.getSex() == sex) {
            }else {
                this.sex = sex;
                Timber.e("宠物信息修改----修改了性别，原来是：" + animalBean.getSex() + "改为：" + sex);
            }
            if(!StringUtils.equals(animalBean.getSignature(), signature)) {
                this.signature = signature;
                Timber.e("宠物信息修改----修改了签名，原来是：" + animalBean.getSignature() + "改为：" + signature);
            }
            // Birthdays are compared by whole-day span between dates: the stored time of day is
            // dropped first, so 2020-05-01 20:00 and "2020-05-02" are 1 day apart and sent.
            if (!TextUtils.isEmpty(birthday) && animalBean.getPetBirthday() > 0) {
                Date oldBirthday = TimeUtils.string2Date(TimeUtils.millis2String(animalBean.getPetBirthday(), "yyyy-MM-dd"), "yyyy-MM-dd");
                Date newBirthday = TimeUtils.string2Date(birthday, "yyyy-MM-dd");
                long timeSpanDay = TimeUtils.getTimeSpan(oldBirthday, newBirthday, TimeConstants.DAY);
                // Any non-zero span, earlier or later, counts as a change; equal dates leave
                // birthday null.
                if (timeSpanDay != 0) {
                    //如果天数不同，直接传生日
                        this.birthday = birthday;
                        Timber.e("宠物信息修改----修改了生日，原来是：" + animalBean.getPetBirthday() + "改为：" + birthday + "差"  + timeSpanDay + "天");
                }
            }else if(!TextUtils.isEmpty(birthday)){
                //如果说之前都是空的，现在有数据了，直接传
                    this.birthday = birthday;
            }
            // Location is compared by exact equality of latitude and longitude; any difference
            // stores the whole LocationBean, so city, latitude and longitude go out together.
            if (locationBean != null && (locationBean.getLatitude() != animalBean.getLat() || locationBean.getLongitude() != animalBean.getLng())) {
                    Timber.e("宠物信息修改----修改了位置");
                    this.locationBean = locationBean;
            }
            // varietyId is unboxed and compared by value against the original.
            if (varietyId != null && varietyId.longValue() != animalBean.getVarietyId()) {
                this.varietyId = varietyId;
            }
        }
        // getNewUploadApplyImageBeanList also sets isNeedGetFirstImageUrl when the first image is
        // new, which is why that flag is reset at the start of each submit.
        if (coverImages != null && coverImages.size() > 0) {
            //先筛选出来新的图片
            needUploadImages = getNewUploadApplyImageBeanList(coverImages);
            if (needUploadImages != null && needUploadImages.size() > 0) {
                Timber.e("宠物信息修改----修改了封面图,有新的图片需要上传");
                isUpload = true;
                // With images to upload, the commit is left to onUploadCoverImagesSuccess;
                // isUpload stops the direct commit below.
                handleUploadCoverImages(needUploadImages);
            }
            //取出旧的
            this.coverImages = ApplyImageManager.getOldApplyImageBeanList(coverImages);
        }
        // Without new images the request is committed here using only the kept images.
        if (!isUpload) {
            requestCommitApply();
        }

    }

    /**
     * 将需要上传的图片一起上传
     */
    @Override
    public void handleUploadCoverImages(List<ApplyImageBean> coverImages) {
        // Each image's url is taken as a local path and turned into a File; all files go to the
        // model in one call, in the order given.
        if (coverImages != null) {
            List<File> files = new ArrayList<>();
            for (ApplyImageBean applyImageBean : coverImages) {
                files.add(FileUtils.getFileByPath(applyImageBean.getUrl()));
            }
            mModel.fileUpload(files);
        }
    }

    @Override
    public void onUploadCoverImagesSuccess(ArrayList<UploadFileBean> imagesFileId) {
        Timber.e("okhttp 收到图片上传成功 " + imagesFileId);
        // When ids come back, the uploaded images are appended to the kept old images and the
        // commit follows; a null list reports an error and skips the commit.
        if (imagesFileId != null) {
            if(coverImages == null) {
                coverImages = new ArrayList<>();
            }
            List<ApplyImageBean> newImageBeanList = ApplyImageManager.getApplyImageBeanListByUpload(imagesFileId);
            // The uploads follow the old images in the order handed in; the first image handed in
            // is the cover: when it was new, its upload moves to the front.
            coverImages.addAll(newImageBeanList);
            if (isNeedGetFirstImageUrl && newImageBeanList.size() > 0) {
                // Example: kept [A, B] and uploads [N1, N2] with the first image new give [A, B,
                // N1, N2]; removing index 4 - 2 = 2 takes N1, which is inserted at 0 to give [N1,
                // A, B, N2].
                coverImages.add(0, coverImages.remove(coverImages.size() - newImageBeanList.size()));
            }
        } else {
            //理论走不到这里，先写这里
            mView.onRequestUpdateAnimalError(getErrorMessage(null));
            return;
        }
        //只有一个list，表示只需要传修改变更的，其他数据为空不用传
        requestCommitApply();
    }

    @Override
    public void onUploadCoverImagesError(Throwable error) {
        // An upload failure reports the error and commits nothing.
        mView.onRequestUpdateAnimalError(getErrorMessage(error));
    }

    @Override
    public void onUpdateAnimalSuccess() {
        mView.onRequestUpdateAnimalSuccess();
    }
    @Override
    public void onUpdateAnimalError(Throwable error) {
        mView.onRequestUpdateAnimalError(getErrorMessage(error));
    }

    @Override
    protected AddPetContract.Model getModelInstance() {
        return new AddPetModel(this);
    }

    /**
     * 请求提交宠物信息
     *  1.当修改了数据。传相关的， 否则不传
     */
    private void requestCommitApply() {
        //图片的fileid集合
        List<Long> coverImagesFileIds = ApplyImageManager.getFileIdsByApplyImageBeanList(coverImages);
        // The ids are joined with commas, so [5, 7, 9] becomes "5,7,9"; when the manager returns
        // null, fileIds keeps the null set at the start of the submit.
        if (coverImagesFileIds != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < coverImagesFileIds.size(); i++) {
                if (i != 0) {
                    buffer.append(",");
                }
                buffer.append(coverImagesFileIds.get(i));
            }
            fileIds = buffer.toString();
        }
        // City, latitude and longitude stay null unless a location was stored, which for an edit
        // means it changed.
        String city = null;
        Double lat = null;
        Double lon = null;
        if (locationBean != null) {
            city = locationBean.getProvinceCityAreaName();
            lat = locationBean.getLatitude();
            lon = locationBean.getLongitude();
        }
        // The avatar is always taken from the first entry of coverImages, the cover.
        if (coverImages != null && coverImages.size() > 0) {
            avatarUrl = coverImages.get(0).getSortFilePath();
        }


        // A null modifyAnimalId means a new pet and a save request; otherwise the update carries
        // the id plus whatever fields were stored, the rest passed as null.
        if (modifyAnimalId == null) {
            mModel.requestSaveAnimal(city, birthday,
                    fileIds, avatarUrl, lat, lon, nickName, sex, signature, varietyId);
        } else {
            mModel.requestUpdateAnimal(modifyAnimalId,city, birthday, fileIds, avatarUrl, lat, lon, nickName, sex, signature, varietyId);
        }
    }

    /**
     * 获取宠物信息
     * @param petId
     */
    @Override
    public void handleRequestAnimalInfo(Long petId) {
        mModel.reqeustAnimalInfo(petId);
    }

    @Override
    public void onRequestAnimalInfoSuccess(AnimalBean animalBean) {
        mView.onRequestAnimalInfoSuccess(animalBean);
    }

    @Override
    public void onRequestAnimalInfoFail(Throwable error) {
        // The failure cause is not passed on; the view is only told that loading failed.
        mView.onRequestAnimalInfoFail();
    }

    /**
     * 得到需要上传的图片，规则为新选择的或没有fileId的图片
     */
    public List<ApplyImageBean> getNewUploadApplyImageBeanList(List<ApplyImageBean> imageBeans) {
        // An image needs uploading if it is marked new or has no fileId yet; the order of the
        // input list is kept.
        List<ApplyImageBean> newList = new ArrayList<>();
        if (imageBeans != null) {
            for (int i = 0; i < imageBeans.size(); i++) {
                ApplyImageBean imageBean = imageBeans.get(i);
                if (imageBean.isNew() || imageBean.getFileId() == null) {
                    // Only index 0 sets the flag, since the first image is the cover whose upload
                    // is later moved to the front.
                    if (i == 0) {
                        isNeedGetFirstImageUrl = true;
                    }
                    newList.add(imageBean);
                }
            }
        }
        return newList;
    }

}
