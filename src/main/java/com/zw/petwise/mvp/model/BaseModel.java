/*
 * Base for the MVP models. It holds the presenter that request callbacks report to and gathers
 * each subscription passed to addSubscribe into one CompositeDisposable so they can be stopped
 * together. It also turns local files into multipart form parts for uploads.
 */
package com.zw.petwise.mvp.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * mvp的model层基类
 */
public class BaseModel<P> implements Disposable {
    /**
     * Created lazily on the first addSubscribe, so it stays null until a request is made, and
     * isDisposed returns false until then.
     */
    protected CompositeDisposable compositeDisposable;
    protected P mPresenter;

    public BaseModel(P mPresenter) {
        this.mPresenter = mPresenter;
    }

    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // In RxJava, a disposable added after the composite has been disposed is disposed at once,
        // so requests started after dispose never report back.
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes of every request subscription when the presenter's screen is destroyed, so no
     * answer reaches the presenter and its view after that.
     */
    @Override
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return compositeDisposable != null && compositeDisposable.isDisposed();
    }

    protected List<MultipartBody.Part> imagesToMultipartBodyParts(String name, List<File> files) {
        // Tags every file as image/png, whatever its real format.
        return this.filesToMultipartBodyParts(name, MediaType.parse("image/png"), files);
    }


    protected List<MultipartBody.Part> filesToMultipartBodyParts(String name, MediaType contentType, List<File> files) {
        // Each file becomes its own part, and all parts share the same field name. An empty list
        // yields an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        MultipartBody.Part filePart;
        for (File file : files) {
            filePart = this.fileToMultipartBodyPart(name, contentType, file);
            parts.add(filePart);
        }
        return parts;
    }


    protected MultipartBody.Part fileToMultipartBodyPart(String name, MediaType contentType, File file) {
        RequestBody requestBody = RequestBody.create(contentType, file);
        // The part's file name is the local file's name without its directory.
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody);
    }

}
