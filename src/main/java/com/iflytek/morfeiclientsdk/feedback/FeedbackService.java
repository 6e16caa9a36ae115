/*
 * Builds request objects for the feedback features from plain arguments and hands them to
 * MorfeiApi. It holds no state beyond the api, which the constructor refuses to accept as null.
 */
package com.iflytek.morfeiclientsdk.feedback;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeicommon.internal.request.user.FeedbackInfo;
import com.iflytek.morfeicommon.response.common.APKInfo;
import com.iflytek.morfeicommon.response.common.PictureInfo;
import com.iflytek.morfeicommon.response.common.ProblemCategoryInfo;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class FeedbackService {

    private MorfeiApi api;

    /**
     * Throws a checked Exception on a null api, which FeedbackManager.init catches and logs.
     */
    public FeedbackService(@NonNull MorfeiApi api) throws Exception {
        if (api == null) {
            throw new Exception("http api null");
        }
        this.api = api;
    }


    Observable<PictureInfo> uploadPicture(Bitmap bitmap, String fileName) {
        MultipartBody.Part parts = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 is ignored. The whole bitmap is encoded
            // into memory before the upload.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] datas = stream.toByteArray();
            // The multipart field is named "file", with fileName as the part's file name and
            // image/png as the type. With a null bitmap, parts stays null and api.uploadPicture
            // receives null.
            parts = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/png"), datas));
        }
        return api.uploadPicture(parts);
    }


    Observable<ProblemCategoryInfo[]> getProblemCategories() {
        // Both arguments are fixed strings, so callers cannot request any other category set.
        return api.getProblemCategories("feedback_type", "items");
    }



    Call<ResponseBody> feedbackProblem(String category, String content, String contact) {
        FeedbackInfo feedbackInfo = new FeedbackInfo(category, content, contact);
        return api.submitFeedback(feedbackInfo);
    }

    Observable<APKInfo> getApkInfo(String appId, String version, String channel) {
        return api.getLatestApp(appId, version, channel);
    }
}
