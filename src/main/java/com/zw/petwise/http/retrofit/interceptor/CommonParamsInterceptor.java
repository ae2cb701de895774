/*
 * Appends a fixed version parameter to outgoing requests and chooses where it goes by method and
 * body type. GET requests get it as a query parameter. POST form bodies get it as an extra form
 * field. Other POST bodies, except multipart, are read as text and rebuilt as a JSON object that
 * carries it. Multipart POSTs and requests of any other method go through untouched.
 */
package com.zw.petwise.http.retrofit.interceptor;

import android.text.TextUtils;

import com.zw.base.utils.GsonUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request = originalRequest;
        if(originalRequest.method().equals("GET")){
            //添加通用请求参数
            HttpUrl commonParamsUrl = originalRequest.url().newBuilder()
                    .addQueryParameter("version", "1.0.0")
                    .build();
            request = originalRequest.newBuilder()
                    .url(commonParamsUrl)
                    .build();

        }else if(originalRequest.method().equals("POST")){
            if(originalRequest.body() instanceof FormBody){
                // FormBody is immutable, so a new builder copies each pair using the already
                // encoded name and value; addEncoded keeps them from being encoded a second time.
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) originalRequest.body();
                for(int i=0;i<oldFormBody.size();i++){
                    newFormBody.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }
                //Add Params
                newFormBody.addEncoded("version", "1.0.0");
                FormBody formBody = newFormBody.build();
                request = originalRequest.newBuilder().post(formBody).build();

            }else if (!(originalRequest.body() instanceof MultipartBody)){

                RequestBody oldRequestBody = originalRequest.body();
                // The body can only be read by writing it into a buffer, whose bytes are then
                // decoded as UTF-8 text.
                Buffer buffer = new Buffer() ;

                String content = "";
                if(oldRequestBody != null) {
                    oldRequestBody.writeTo(buffer);
                    content = buffer.readUtf8();
                }
                JSONObject j_data;
                try {
                    // Empty content starts from a fresh object; a body of {"a":1} is parsed and
                    // gains a version key alongside a.
                    if (!TextUtils.isEmpty(content) && GsonUtils.isJSONValid(content)) {
                        j_data = new JSONObject(content);
                    } else{
                        j_data = new JSONObject();
                    }

                    j_data.put("version", "1.0.0");
                    content = j_data.toString();
                    RequestBody requestBody = RequestBody.create(oldRequestBody.contentType(), content);
                    request = originalRequest.newBuilder().post(requestBody).build();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Timber.e("content = "+content);
            }
        }
        return chain.proceed(request);
    }
}
