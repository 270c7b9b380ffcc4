/*
 * Uploads one recorded answer audio file for a drawing step, together with its ids and duration,
 * as a multipart POST. build() derives a client with 30-second connect, read and write timeouts
 * from the shared OkHttp client. It sends getRequestBodyMap() as parts and adds the file at path
 * as the audioFile part.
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

public class RobotDrawSaveFile extends ZNApi<ZNResp> {

    @ApiParam
    public String drawExtId; //条目Id
    @ApiParam
    public String idMlnItrainQuestionRecord; //策略ID
    @ApiParam
    public String audioTime;

    public String path; // 条目音频文件路径

    public RobotDrawSaveFile(String drawExtId, String idMlnItrainQuestionRecord, String audioTime, String path) {
        this.drawExtId = drawExtId;
        this.idMlnItrainQuestionRecord = idMlnItrainQuestionRecord;
        this.audioTime = audioTime;
        this.path = path;
    }

    /**
     * Tags the body as audio/mp3 whatever the file holds. OkHttp reads the file only when the body
     * is written, so a missing file fails the request rather than this call, while a null path
     * throws here from new File.
     */
    private MultipartBody.Part prepareFilePart(String partName, String audioPath) {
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
                        getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/saveFile.do"),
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
