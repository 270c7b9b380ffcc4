/*
 * Uploads a photo as a multipart POST to the server host. The constructor wraps the Uri and file
 * name in an UploadFileEntity and stores type in defaultavatar. build() sends getRequestBodyMap()
 * as the part map plus createPart(imgFile) as the single file part. The reply's Entity returns
 * imageUrl.
 */
package com.pingan.base.module.http.api.user;

import android.net.Uri;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.UploadFileEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 上传个人照片
 */

public class PersonalPhotoUpload extends ZNApi<GenericResp<PersonalPhotoUpload.Entity>> {

    /**
     * Starts as an empty string, but the constructor always overwrites it with type, which may
     * itself be null.
     */
    @ApiParam
    public String defaultavatar = "";
    public UploadFileEntity imgFile;

    public PersonalPhotoUpload(String type, Uri uri, String fileName) {
        imgFile = new UploadFileEntity(uri, fileName, "imgFile");
        this.defaultavatar = type;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/personalPhotoUpload.do"), getRequestBodyMap(), createPart(imgFile));
    }

    public interface Api {
        @Multipart
        @POST
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);
    }

    public static class Entity {

        public String imageUrl;

    }
}
