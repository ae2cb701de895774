/*
 * Loads a paged list of animals to pick from. handleRequestAnimalList takes only the page, while
 * the model's requestMyAnimalList also needs a count and a userId, so the presenter provides both.
 * The view's callbacks use the MyAnimalList names and the presenter's use the AnimalList names.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface SelectPetListContract {

    interface View {

        // 请求宠物列表的响应函数
        void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalBeans ,boolean canLoadMore);

        void onRequestMyAnimalListError(String errorMsg);


    }


    interface Presenter {

        // 请求宠物列表的响应回调
        void onRequestAnimalListSuccess(ArrayList<AnimalBean> animalBeans,int page,int total);

        void onRequestAnimalListError(Throwable throwable);

        // 请求宠物列表
        void handleRequestAnimalList( int page);

    }

    interface Model {

        // 请求宠物列表
        void requestMyAnimalList(int page, int count, Long userId);

    }
}
