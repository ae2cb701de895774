/*
 * Declares the pet edit flow: the presenter loads an animal's info, uploads cover images and
 * updates the animal. The model exposes info, update, save and file upload calls, and the view
 * hears the load and commit results.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.UploadFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface AddPetContract {

    interface Presenter {
        void handleRequestAnimalInfo(Long animalId);

        /**
         * Presenter parameters map to model ones under other names: gender to sex, description to
         * signature, breedId to varietyId, and the LocationBean to area, lat and lng.
         */
        void handleUpdateAnimalInfo(AnimalBean animalBean, Long animalId, String name, List<ApplyImageBean> animalCoverImages
                , Integer gender, String birthday, LocationBean locationBean, String description, Long breedId);

        void handleUploadCoverImages(List<ApplyImageBean> applyImageBeans);

        void onUploadCoverImagesSuccess(ArrayList<UploadFileBean> result);

        void onUploadCoverImagesError(Throwable throwable);

        void onRequestAnimalInfoSuccess(AnimalBean animalBean);

        void onRequestAnimalInfoFail(Throwable throwable);

        void onUpdateAnimalSuccess();

        void onUpdateAnimalError(Throwable throwable);
    }

    interface Model {
        void reqeustAnimalInfo(Long animalId);

        void requestUpdateAnimal(Long animalId, String area, String birthday, String fileKeys
                , String imgFile, Double lat, Double lng, String name, Integer sex, String signature, Long varietyId);

        /**
         * Takes the same fields as requestUpdateAnimal, minus the animal id.
         */
        void requestSaveAnimal(String area, String birthday, String fileKeys
                , String imgFile, Double lat, Double lng, String name, Integer sex, String signature, Long varietyId);

        /**
         * Takes plain files, while the presenter's upload takes ApplyImageBean items.
         */
        void fileUpload(List<File> fileList);
    }

    interface View{

        void onRequestAnimalInfoSuccess(AnimalBean animalBean);

        void onRequestAnimalInfoFail();

        void beginCommit();

        void onRequestUpdateAnimalSuccess();

        void onRequestUpdateAnimalError(String msg);

        void onRequestUpdateAnimalFail(int failMsgRes);
    }
}
