/*
 * Uploads the audio answer to one question of a study record as a multipart POST. build() derives
 * a client with 30-second connect, read and write timeouts from the shared OkHttp client. It sends
 * getRequestBodyMap() as parts and attaches the file at path as the audioFile part.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public class SaveFile extends ZNApi<ZNResp> {

    @ApiParam
    public String questionId;
    @ApiParam
    public String studyRecordId;
    /**
     * The duration is passed as text and stored unchanged by the constructor, so the caller picks
     * its unit and format.
     */
    @ApiParam
    public String audioTime;

    public String path;

    public SaveFile(String questionId,String studyRecordId,String audioTime,String path) {
        this.questionId = questionId;
        this.studyRecordId = studyRecordId;
        this.audioTime = audioTime;
        this.path = path;
    }

    /**
     * Builds the audioFile part with the file's own name as the filename and the type audio/mp3;
     * the file is read when the body is written, not here.
     */
    private MultipartBody.Part prepareFilePart(String partName,String audioPath) {
        File file = new File(audioPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/mp3"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    @Override
    public Flowable<ZNResp> build() {
        return createApiCustomClient(Api.class,
                HttpCore.getInstance().getOkHttpClient().newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30,TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build())
                .of(
                        getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/question/saveFile.do"),
                        getRequestBodyMap(),
                        prepareFilePart("audioFile", path)
                );
    }

    public interface Api {
        @Multipart
        @Headers({"Accept-Encoding:gzip"})
        @POST
        Flowable<ZNResp> of(@Url String url, @PartMap() Map<String, RequestBody> params, @Part MultipartBody.Part audioFilePath);

    }
}
