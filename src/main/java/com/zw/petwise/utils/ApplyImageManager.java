/*
 * Converts images from server ids and URLs, from AliImageBean records, from the picture picker's
 * LocalMedia and from upload responses into ApplyImageBean items for one editable list. The isNew
 * flag and fileId then split that list: getNewUploadApplyImageBeanList keeps items that still need
 * uploading, and getOldApplyImageBeanList keeps the rest. The two filters are exact complements,
 * so each item lands in exactly one of them. Cloud and upload items start with isNew false, and
 * local items start with it true.
 */
package com.zw.petwise.utils;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.response.AliImageBean;
import com.zw.petwise.beans.response.UploadFileBean;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ApplyImageManager {

    /**
     * 格式化网络照片及云端照片
     */
    public static List<ApplyImageBean> getApplyImageBeanListByClound(List<String> urls, List<Long> ids, String sortUrl, Long sortFileId) {
        List<ApplyImageBean> applyImageBeans = new ArrayList<>();
        // A non-empty sortUrl is always placed first, ahead of the listed images.
        if (!TextUtils.isEmpty(sortUrl)) {
            applyImageBeans.add(getApplyImageBeanByClound(sortUrl, sortFileId, null));
        }
        // urls and ids are paired by index and used only when both are non-null and equal in size;
        // otherwise the result holds at most the sortUrl entry.
        if (ids != null && urls != null && ids.size() == urls.size()) {
            for (int i = 0; i < ids.size(); i++) {
                String url = urls.get(i);
                Long fileId = ids.get(i);
                applyImageBeans.add(getApplyImageBeanByClound(url, fileId, null));
            }
        }
        return applyImageBeans;
    }

    /**
     * 格式化网络照片及云端照片(UI列表拓展类别)
     */
    public static List<ApplyImageBean> getApplyImageBeanListByClound(List<AliImageBean> list) {
        List<ApplyImageBean> applyImageBeans = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AliImageBean aliImageBean = list.get(i);
                String url = aliImageBean.getResUrl();
                // Type 1002 uses getImageUrl in place of getResUrl, the same choice that
                // ActivityUtil.formatUrl makes.
                if (aliImageBean.getFileType() == 1002) {
                    url = aliImageBean.getImageUrl();
                }
                applyImageBeans.add(getApplyImageBeanByClound(url, Long.valueOf(aliImageBean.getId()), aliImageBean.getFilePath()));
            }
        }
        return applyImageBeans;
    }


    /**
     * 格式化本地图片
     */
    public static List<ApplyImageBean> getApplyImageBeanListByLocal(List<LocalMedia> list) {
        List<ApplyImageBean> applyImageBeans = new ArrayList<>();
        if (list != null) {
            for (LocalMedia localMedia : list) {
                applyImageBeans.add(getApplyImageBeanByLocal(localMedia));
            }
        }
        return applyImageBeans;
    }


    /**
     * 格式化上传图片返回的数据
     */
    public static List<ApplyImageBean> getApplyImageBeanListByUpload(List<UploadFileBean> list) {
        List<ApplyImageBean> applyImageBeans = new ArrayList<>();
        if (list != null) {
            for (UploadFileBean fileBean : list) {
                applyImageBeans.add(getApplyImageBeanByUpload(fileBean));
            }
        }
        return applyImageBeans;
    }

    /**
     * 格式化上传图片返回的数据
     */
    public static ApplyImageBean getApplyImageBeanByUpload(UploadFileBean bean) {
        ApplyImageBean applyImageBean = new ApplyImageBean();
        if (bean != null) {
            applyImageBean.setUrl(bean.getSrc());
            applyImageBean.setFileId(bean.getFileId());
            // Uploaded items are marked not new, so once they have a fileId they count as old and
            // are not uploaded again.
            applyImageBean.setNew(false);
            applyImageBean.setSortFilePath(bean.getFilePath());
        }
        return applyImageBean;
    }

    /**
     * 格式化头像等网络照片
     */
    public static ApplyImageBean getApplyImageBeanByClound(String url, Long id, String filePath) {
        return getApplyImageBeanByClound(url, id, false, filePath);
    }

    public static ApplyImageBean getApplyImageBeanByClound(String url, Long id, boolean isNew, String filePath) {
        ApplyImageBean applyImageBean = new ApplyImageBean();
        // Empty URL, null id and empty path are skipped, which leaves those fields at their
        // ApplyImageBean defaults.
        if (!TextUtils.isEmpty(url)) {
            applyImageBean.setUrl(url);
        }
        if (id != null) {
            applyImageBean.setFileId(id);
        }
        if (!TextUtils.isEmpty(filePath)) {
            applyImageBean.setSortFilePath(filePath);
        }
        applyImageBean.setNew(isNew);
        return applyImageBean;
    }

    public static ApplyImageBean getApplyImageBeanByLocal(LocalMedia localMedia) {
        return getApplyImageBeanByLocal(localMedia, true);
    }

    public static ApplyImageBean getApplyImageBeanByLocal(LocalMedia localMedia, boolean isNew) {
        ApplyImageBean applyImageBean = new ApplyImageBean();
        if (localMedia != null) {
            // The cropped path is preferred, then the compressed path, then the original path.
            applyImageBean.setUrl(localMedia.isCut() ? localMedia.getCutPath() : localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
        }
        applyImageBean.setNew(isNew);
        return applyImageBean;
    }


    /**
     * 获取需要重新上传文件的list
     */
    public static List<ApplyImageBean> getNewUploadApplyImageBeanList(List<ApplyImageBean> list) {
        List<ApplyImageBean> newApplyImageBeans = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ApplyImageBean applyImageBean = list.get(i);
                // An item needs uploading when it is flagged new or has no fileId, even if it is
                // not flagged.
                if (applyImageBean.isNew() || applyImageBean.getFileId() == null) {
                    //是本地新添加照片或者进行过编辑的照片
                    Timber.e("用户信息修改----需要上传第" + (i + 1) + "张");
                    newApplyImageBeans.add(applyImageBean);
                }
            }
        }
        return newApplyImageBeans;
    }

    /**
     * 获取无需重新上传的旧文件list
     */
    public static List<ApplyImageBean> getOldApplyImageBeanList(List<ApplyImageBean> list) {
        List<ApplyImageBean> oldApplyImageBeans = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ApplyImageBean applyImageBean = list.get(i);
                //不是新的，且有ID，肯定是未编辑过的旧照片或者是网络照片
                if (!applyImageBean.isNew() && applyImageBean.getFileId() != null) {
                    oldApplyImageBeans.add(applyImageBean);
                }
            }
        }
        return oldApplyImageBeans;
    }

    /**
     * 获取FileId List
     */
    public static List<Long> getFileIdsByApplyImageBeanList(List<ApplyImageBean> list) {
        List<Long> newIds = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Keeps order and size and copies any null fileId, so callers should filter out
                // new items first.
                newIds.add(list.get(i).getFileId());
            }
        }
        return newIds;
    }
}
