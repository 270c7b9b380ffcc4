/*
 * Uploads one audio file as a multipart POST and yields the server's file id. build() derives a
 * client with 60-second connect, read and write timeouts from the shared HttpCore client. It wraps
 * the file at path as the part named "audio" and sends it, together with getRequestBodyMap(), to
 * the uploadAudio endpoint. The reply is read as a GenericResp wrapping Entity.
 */
package com.pingan.base.module.http.api.hrtps;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 上传文件
 */
public class CommitAudioFile extends ZNApi<GenericResp<CommitAudioFile.Entity>> {

    /**
     * Read only when build() runs, so a change after construction but before build() still takes
     * effect.
     */
    public String path;


    public CommitAudioFile(String path) {
        this.path = path;
    }


    private MultipartBody.Part prepareFilePart(String partName, String path) {
        File file = new File(path);
        // The file is not opened here; OkHttp reads it when the body is written, so a missing path
        // fails during the upload rather than in this method.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("audio/vnd.wave"), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {

        // newBuilder() keeps the shared client's setup and raises only the three timeouts, and
        // only for this call.
        OkHttpClient okHttpClient = HttpCore.getInstance().getOkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();


        return createApiCustomClient(Api.class, okHttpClient)
                .of(
                        getUrl(HttpCore.HostType.SERVER_HOST_EMPLOY, "/recruitment-web-app/upload/uploadAudio"),
                        getRequestBodyMap(),
                        prepareFilePart("audio", path)

                );
    }

    public interface Api {
        @Multipart
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @PartMap Map<String, RequestBody> rb, @Part MultipartBody.Part file);
    }

    public static class Entity {
        /**
         * CommitFileId sends a parameter with this same name.
         */
        public String fileId;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }
    }
}
