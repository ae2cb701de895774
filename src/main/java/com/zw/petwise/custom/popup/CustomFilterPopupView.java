/*
 * Screening popup with three gender options; a tap stores that option's value, tells the filter
 * callback and closes.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zw.petwise.R;

/**
 * 性别的筛选框：-1 全部，1 公，2 母
 */
public class CustomFilterPopupView extends CustomBaseScreenPopupView<Object> {
    /**
     * Boxed so that null means no option has been tapped yet, which is different from -1.
     */
    private Integer selectGender;

    public CustomFilterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_filter_popup;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int[] ids = {R.id.gender_all_tv, R.id.gender_male_tv, R.id.gender_female_tv};
        // Parallel to ids, so index i of one matches index i of the other; tapping gender_male_tv
        // (i = 1) stores 1.
        final int[] genders = {-1, 1, 2};
        for (int i = 0; i < ids.length; i++) {
            // Copied to a final local so each listener keeps its own value instead of reading the
            // loop counter.
            final int gender = genders[i];
            findViewById(ids[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGender = gender;
                    if (getFilterCallBack() != null) {
                        getFilterCallBack().onChangeSelect();
                    }
                    dismiss();
                }
            });
        }
    }

    public Integer getSelectGender() {
        return selectGender;
    }
}
