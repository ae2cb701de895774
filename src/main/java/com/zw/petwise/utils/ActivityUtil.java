/*
 * Static helpers shared across screens for pixel conversion, phone checks and masking, time and
 * distance text, province and city lookup, image URLs, random numbers and the update prompt. dp2px
 * and getWidth read PetwiseApplication.sContext, so it must be set before they run.
 * getProvinceAndCityIndex reads the parallel lists in Common. The image URL overloads that take no
 * width use the ScreenUtils screen width and all end in formatUrl, which picks the URL and may add
 * a resize parameter.
 */
package com.zw.petwise.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zw.petwise.R;
import com.zw.petwise.applocation.PetwiseApplication;
import com.zw.petwise.beans.other.BannerUrlBean;
import com.zw.petwise.beans.other.JsonBean;
import com.zw.petwise.beans.response.AliImageBean;
import com.zw.petwise.beans.response.GalleryBean;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.http.retrofit.ApiException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class ActivityUtil {

    /** 根据手机的分辨率将dp单位转成px（像素） */
    public static int dp2px(int dpValue) {
        final float scale = PetwiseApplication.sContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, so
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取屏幕宽度（单位：px）
     *
     * @return 当前屏幕宽
     */
    public static int getWidth() {
        WindowManager windowManager = (WindowManager) PetwiseApplication.sContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // Anchored at both ends, with a three-character prefix from the listed groups followed by
        // exactly eight digits, so 13812345678 passes and 15412345678 fails on the excluded 154.
        String telRegex = "^(" +
                "(13[0-9])|" +
                "(14[5,7,9])|" +
                "(15[^4])|" +
                "(18[0-9])|" +
                "(17[0,1,3,5,6,7,8]))\\d{8}$";
        // "[0-9]"代表可以为0-9中的一个，"[5,7,9]"表示可以是5,7,9中的任意一位,[^4]表示除4以外的任何一个,
        // "\\d{8}"代表后面是可以是0～9的数字，有8位。

        return mobiles.matches(telRegex);
    }


    /**
     * Returns the throwable cast to ApiException, or null for any other type, so callers must
     * null-check the result.
     */
    public static ApiException getApiException(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return ((ApiException) throwable);
        } else {
            return null;
        }
    }

    /**
     * 逆向查询省市名称在静态数据中的位置
     *
     * @param province 省名称，例如：北京
     * @param city     市名称，例如：北京市
     * @return 返回 [0,0]格式，0为省下标，1为市下标
     */
    public static int[] getProvinceAndCityIndex(String province, String city) {
        // Both indices start at 0 and stay there on a miss, so a miss looks the same as a match on
        // the first province and its first city.
        int[] provinceAndCityIndex = new int[]{0, 0};
        //部分用户省份信息带省字
        if (!TextUtils.isEmpty(province)) {
            province = province.replace("省", "");
        }
        //部分用户城市信息带市字
        if (!TextUtils.isEmpty(city)) {
            city = city.replace("市", "");
        }
        //获取省市二级数据
        if (Common.PROVINCE_JSON_DATA != null && Common.CITY_DATA != null) {
            for (int i = 0; i < Common.PROVINCE_JSON_DATA.size(); i++) {
                JsonBean jsonBean = Common.PROVINCE_JSON_DATA.get(i);
                //省名称包括传入的名称
                if (province != null && jsonBean.getName().contains(province)) {
                    provinceAndCityIndex[0] = i;
                    // CITY_DATA is read at the province's index, so it must be parallel to
                    // PROVINCE_JSON_DATA and at least as long; the first province whose name
                    // contains the input wins.
                    ArrayList<String> cityList = Common.CITY_DATA.get(i);
                    if (cityList != null) {
                        for (int j = 0; j < cityList.size(); j++) {
                            if (city != null && cityList.get(j).contains(city)) {
                                provinceAndCityIndex[1] = j;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        return provinceAndCityIndex;
    }

    /**
     * 将时间格式化为相对时间显示（刚刚、N分钟前、当天时分或月日时分）
     */
    public static String celWeiboTime(String time) {
        if (time == null) return "";
        time = time.replace("T", " ");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(time);
            Calendar oldCalendar = Calendar.getInstance();
            oldCalendar.setTime(date);
            Date newDate = Calendar.getInstance().getTime();
            long ms = newDate.getTime() - date.getTime();
            // Whole minutes, truncated: 59 seconds gives 0 and falls to 刚刚, as does any time in
            // the future.
            long min = (ms / (1000 * 60));
            if (ms > 0 && min > 0) {
                if (min <= 60) {
                    return min + "分钟前";
                } else {
                    Calendar currentCalendar = Calendar.getInstance();
                    // On the same calendar day it shows hour:minute with only the minutes
                    // zero-padded, such as 9:05; other days use MM-dd HH:mm.
                    if (currentCalendar.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR) &&
                            currentCalendar.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH) &&
                            currentCalendar.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH)) {
                        return date.getHours() + ":" + String.format("%02d", date.getMinutes());
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    return sdf.format(date);
                }
            } else {
                return "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化距离
     */
    public static String distanceFormat(double distance) {
        // The int cast truncates, so 999.9 gives 999m and 1999 gives 1km.
        String unit = "m";
        if (distance >= 1000) {
            distance = distance / 1000;
            unit = "km";
        }
        return String.format("%s%s", String.valueOf((int) distance), unit);
    }

    /**
     * 格式化URL数据
     */
    public static ArrayList<BannerUrlBean> getBannerUrlBeans(ArrayList<String> imgUrl) {
        ArrayList<BannerUrlBean> bannerUrlBeans = new ArrayList<>();
        if (imgUrl != null) {
            for (String url : imgUrl) {
                BannerUrlBean bannerUrlBean = new BannerUrlBean();
                bannerUrlBean.setUrl(url);
                bannerUrlBeans.add(bannerUrlBean);
            }
        }
        return bannerUrlBeans;
    }

    public static ArrayList<String> getFileUrlsNoFormat(List<AliImageBean> list) {
        ArrayList<String> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (AliImageBean imageBean : list) {
                StringBuffer urlBuffer = new StringBuffer();
                if (imageBean.getFileType() == 1002) {
                    urlBuffer.append(imageBean.getImageUrl());
                } else {
                    urlBuffer.append(imageBean.getResUrl());
                }
                result.add(urlBuffer.toString());
            }
        }
        return result;
    }

    public static ArrayList<String> getFileUrls(List<AliImageBean> list) {
        return getFileUrls(list, ScreenUtils.getScreenWidth());
    }

    /**
     * Each bean goes through getFileUrl, so a null bean adds a null entry and the list keeps the
     * input's size and order.
     */
    public static ArrayList<String> getFileUrls(List<AliImageBean> list, long width) {
        ArrayList<String> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (AliImageBean imageBean : list) {
                result.add(getFileUrl(imageBean, width));
            }
        }
        return result;
    }

    public static String getFileUrl(AliImageBean bean) {
        return formatUrl(bean);
    }

    public static String getFileUrl(AliImageBean bean, long width) {
        return formatUrl(bean, width);
    }

    public static String formatUrl(AliImageBean bean) {
        return formatUrl(bean, ScreenUtils.getScreenWidth());
    }

    public static String formatUrl(AliImageBean bean, long width) {
        if (bean == null) {
            return null;
        }
        StringBuffer urlBuffer = new StringBuffer();
        // File type 1002 takes getImageUrl; every other type takes getResUrl.
        if (bean.getFileType() == 1002) {
            urlBuffer.append(bean.getImageUrl());
        } else {
            urlBuffer.append(bean.getResUrl());
        }

        // The resize parameter is added only when a URL exists, the stored width exceeds the
        // target, and the file is under 20 * 1024 * 1024 = 20971520 bytes. With width 3000, target
        // 1080 and a 5 MB file, the URL gets ?x-oss-process=image/resize,w_1080, while a 1080-wide
        // file or a 25 MB file keeps the plain URL.
        if (!TextUtils.isEmpty(urlBuffer) && bean.getFileWidth() > width && bean.getFileSize() < 20 * 1024 * 1024) {
            urlBuffer.append("?x-oss-process=image/resize,w_");
            urlBuffer.append(width);
        }
        if (urlBuffer.length() > 0) {
            Timber.e("图片ID：" + bean.getId() + " 原图片宽度：" + bean.getFileWidth() + "指定宽度为：" + width + ",文件大小 = " + bean.getFileSize() + ",格式化后的图片地址：" + urlBuffer);
            return urlBuffer.toString();
        }
        return null;
    }

    public static String formatUrl(GalleryBean bean, long width) {
        if (bean == null) {
            return null;
        }
        StringBuffer urlBuffer = new StringBuffer();
        if (bean.getFileType() == 1002) {
            urlBuffer.append(bean.getImageUrl());
        } else {
            urlBuffer.append(bean.getResUrl());
        }

        if (!TextUtils.isEmpty(urlBuffer) && bean.getFileWidth() > width && bean.getFileSize() < 20 * 1024 * 1024) {
            urlBuffer.append("?x-oss-process=image/resize,w_");
            urlBuffer.append(width);
        }
        if (urlBuffer.length() > 0) {
            Timber.e("图片ID：" + bean.getId() + " 原图片宽度：" + bean.getFileWidth() + "指定宽度为：" + width + ",文件大小 = " + bean.getFileSize() + ",格式化后的图片地址：" + urlBuffer);
            return urlBuffer.toString();
        }
        return null;
    }

    /**
     * @param url         fileUrl
     * @param imageWidth  图片的原始宽度
     * @param targetWidth 显示容器宽度
     */
    public static String formatUrl(String url, long imageWidth, long targetWidth) {
        StringBuffer buffer = new StringBuffer();
        // Only widths are compared here and there is no file-size limit; when the url is empty or
        // the image is not wider than the target, no parameter is added.
        if (!TextUtils.isEmpty(url) && imageWidth > targetWidth) {
            buffer.append(url);
            buffer.append("?x-oss-process=image/resize,w_");
            buffer.append(targetWidth);
        } else {
            buffer.append(url);
        }
        return buffer.toString();
    }

    public static String formatPhoneNum(String phoneNum) {
        // Input of 7 or more characters keeps positions 0-2 and 7 onward and masks 3-6, so
        // 13812345678 becomes 138****5678; shorter, null or empty input returns null.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phoneNum.length(); i++) {
                char c = phoneNum.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        } else {
            return null;
        }
    }


    /**
     * 获取两个int之间的随机数
     */
    public static int getRandomNumber(int min, int max) {
        //new Random().nextInt（int bound）在Random()中生成一个范围在[0, bound）之间的整数
        Random random = new Random();
        // The bound max - min + 1 makes both ends inclusive: min 3 and max 5 give nextInt(3),
        // which is 0..2, shifted to 3..5. If max is below min, the bound is not positive and
        // Random throws IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * 获取两个float之间的随机数，保留两位小数
     */
    public static float getRandomNumber(float min, float max) {
        Random random = new Random();
        // Maps nextFloat's [0, 1) onto [min, max), then rounds half-up to two decimals, so
        // 1.234567 becomes 1.23.
        float randomNum = min + ((max - min) * random.nextFloat());
        BigDecimal b = new BigDecimal(randomNum);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Offers a version other than the installed one, with a way to its download page; false when
     * there is none.
     */
    public static boolean showUpdateDialog(Activity activity, VersionBean result) {
        // No dialog is shown when the response or its version code is null, or when the code
        // equals the installed version name as a string.
        if (result == null || result.getVersionCode() == null
                || result.getVersionCode().equals(AppUtils.getAppVersionName())) return false;
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.new_version_title, result.getVersionName()))
                .setMessage(result.getUpgradeDetails())
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getAppUrl()))))
                .setNegativeButton(R.string.update_later, null)
                .show();
        return true;
    }
}
