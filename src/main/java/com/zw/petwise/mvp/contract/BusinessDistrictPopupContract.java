package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AreaBean;
import com.zw.petwise.beans.response.BusinessListBean;

import java.util.ArrayList;

public interface BusinessDistrictPopupContract {

    interface Presenter {
        /**
         * Takes latitude first, as the Model call does.
         */
        void handleRequestDistrictList(double lat, double lng);

        void onRequestDistrictListSuccess(ArrayList<AreaBean> result);

        void onRequestDistrictListError(Throwable throwable);

        void handleRequestBusinessStreetList(String districtId);

        void onRequestBusinessStreetListSuccess(BusinessListBean result);

        void onRequestBusinessStreetListError(Throwable throwable);
    }

    interface Model {
        /**
         * pageNum and pageSize go with the call; the request itself sends only lat and lng.
         */
        void requestDistrictList(double lat, double lng, int pageNum, int pageSize);

        /**
         * Business streets are filtered by districtId; pageNum and pageSize go with the call.
         */
        void requestBusinessStreetList(String districtId, int pageNum, int pageSize);
    }

    interface View {
        void onRequestDistrictListSuccess(ArrayList<AreaBean> result);

        void onRequestDistrictListError(String msg);

        void onRequestBusinessStreetListSuccess(BusinessListBean result);

        void onRequestBusinessStreetListError(String msg);
    }
}
