/*
 * Finds a face in one frame and sorts it into one of seven expressions. It uses a Classifier model
 * read from a stored file and an OpenCV LBP cascade copied out of raw resources. For each Bitmap,
 * detectFace goes through these steps: build a grayscale Mat at 480x640, take the first detected
 * face, crop it and reduce it to a rotated 48x48 gray image, run the classifier, and pick the
 * reference vector closest to its output. It then calls the matching hit method on
 * IExpressionScore. If either model fails to load, every later frame is dropped.
 */
package com.pingan.module.microexpression;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.pingan.common.core.toast.ToastN;
import com.pingan.component.data.MicroExpress.IExpressionScore;
import com.pingan.course.module.practicepartner.R;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

public class DetectFace {
    public final String TAG = DetectFace.class.getSimpleName();
    public IExpressionScore mExpressionScore;

    public Classifier classifier;
    public static final double MAX_ASPECT_DISTORTION = 0.15;
    public static final String MODEL_FILE = "file:///android_asset/FacialExpressionReg.pb";
    public static final int MIN_WIDTH = 480;
    public static final int MIN_HEIGHT = 640;
    public static final int MIN_PREVIEW_PIXELS = MIN_WIDTH * MIN_HEIGHT;
    public CascadeClassifier cascadeClassifier = null;

    public DetectFace(IExpressionScore expressionScore, String filename) {
        try {
            // The file name is resolved through MicroExpressionFileUtil, so it must be set before
            // this object is built.
            File modelFile = new File(MicroExpressionFileUtil.getFilePath(Utils.getApp(),filename));
            FileInputStream inputStream = new FileInputStream(modelFile);
            classifier = new Classifier(inputStream);
        } catch (Exception e) {
            MicroExpressionFileUtil.deleteFile(Utils.getApp(), filename);
            ToastN.show(Utils.getApp(), "加载表情识别组件失败", Toast.LENGTH_SHORT);
        }
        this.mExpressionScore = expressionScore;
        initializeOpenCVDependencies();
    }

    private void initializeOpenCVDependencies() {
        try {
            // 把raw文件夹中的人脸分类器权重文件复制出来
            InputStream is = Utils.getApp().getResources().openRawResource(R.raw.lbpcascade_frontalface_improved);
            // CascadeClassifier is built from a file path, so the raw resource is first written to
            // an app-private directory. Each construction overwrites that file.
            File cascadeDir = Utils.getApp().getDir("cascade", Context.MODE_PRIVATE);
            File mCascadeFile = new File(cascadeDir, "lbpcascade_frontalface_improved.xml");
            FileOutputStream os = new FileOutputStream(mCascadeFile);
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            os.close();
            // If the copy or load throws, cascadeClassifier stays null and frames are skipped just
            // as when the model is missing.
            cascadeClassifier = new CascadeClassifier(mCascadeFile.getAbsolutePath());
        } catch (Exception e) {
            Log.e("opencv", "Error loading cascade");
        }
    }

    public void detectFace(final Bitmap mOriginalPortrait) {
        // Every early exit still recycles the input, because this method owns the Bitmap it
        // receives.
        if (mExpressionScore == null || classifier == null || cascadeClassifier == null) {
            mOriginalPortrait.recycle();
            return;
        }
        Mat img = new Mat();
        org.opencv.android.Utils.bitmapToMat(mOriginalPortrait, img);
        // bitmapToMat has already copied the pixels into img, so the Bitmap can be freed before
        // detection.
        mOriginalPortrait.recycle();

        Mat imgGray = new Mat();
        // 存储人脸的数组
        MatOfRect faces = new MatOfRect();
        // 保存人脸数据
        Rect[] facesArray;
        if (img.empty()) {
            // 检查图像是否为空
            Log.e("detect", "detectFace but img is empty");
            return;
        }
        // Only three-channel images go through cvtColor. Any other channel count is used directly,
        // sharing the same Mat.
        if (img.channels() == 3) {

            // 三通道图像转为灰度图
            Imgproc.cvtColor(img, imgGray, 7);

        } else {
            imgGray = img;
        }
        Log.e("detect", "imgGray size:" + imgGray.size());
        // 缩放到 480x640，插值方式 3
        Imgproc.resize(imgGray, imgGray, new Size(MIN_WIDTH, MIN_HEIGHT), 0, 0, 3);
        Log.e("detect", "detectFace1:" + imgGray.size());
        // 1.15 is the scale step between detection passes and 5 is the minimum number of
        // neighbours each hit needs. Faces smaller than 30x30 are ignored, and the empty Size
        // leaves the maximum open.
        cascadeClassifier.detectMultiScale(imgGray, faces, 1.15, 5, 2, new Size(30, 30), new Size());
        // 如果什么也没找到
        facesArray = faces.toArray();
        Log.e("detect", "detectFace len:" + facesArray.length);

        if (facesArray == null || facesArray.length == 0) {
            Log.d(TAG,"检测失败");
            return;
        }
        // The Bitmap is sized from the resized Mat, so the face rectangle below, found in that
        // Mat, lies in the same coordinates.
        final Bitmap mInBitmap = Bitmap.createBitmap(imgGray.cols(), imgGray.rows(),
                Bitmap.Config.ARGB_8888);
        org.opencv.android.Utils.matToBitmap(imgGray, mInBitmap);
        // Only the first detected rectangle is used, even when several faces are found.
        final Bitmap mClipBitmap = Bitmap.createBitmap(mInBitmap, (int) facesArray[0].tl().x, (int) facesArray[0].tl().y, facesArray[0].width, facesArray[0].height);

        // The crop is brought to 48x48, made grayscale and rotated by 270 through DetectFaceUtil,
        // and its single-channel pixels become the classifier input.
        Bitmap zoomBitmap = DetectFaceUtil.scaleImage(mClipBitmap, 48, 48);
        Bitmap grayBitmap = DetectFaceUtil.toGrayscale(zoomBitmap);

        Bitmap mBitmap =DetectFaceUtil.adjustPhotoRotation(grayBitmap,270);
        // 每种表情的参考向量，按余弦相似度取最接近的一种
        double[][] zhiNiaoPower = {
                {0.07299627157460366,0.004301798242999038,0.12449475188207414,0.2227798818965398,0.08079369995920431,0.028021987028686062,0.46661159910616423} ,
                {0.07437093458914508,0.006516598927191808,0.13916876733613512,0.12833818001430095,0.19865165235629925,0.04923305775931416,0.4037208218748371} ,
                {0.06427749671274796,0.0029640159227710683,0.10317978047532961,0.07809566785726929,0.11863502202322707,0.040948739020450375,0.5918992774095386} ,
                {0.08511102325556909,0.007389072726602856,0.1097421053906574,0.04482887427516021,0.11911602682598374,0.11582588786511812,0.5179870160132208} ,
                {0.06482726084293737,0.0020735276149335484,0.07906872749088271,0.2589893754977252,0.08070491440594196,0.015184766237883108,0.4991514219211475} ,
                {0.11554926424992806,0.007975256494291622,0.12084806546794646,0.128960571447599,0.19704343971203675,0.0314373035472465,0.3981861017192855} ,
                {0.06780039310935095,0.005909975666708768,0.10934027019979883,0.18996758020456941,0.12647150540512733,0.06613094382522501,0.43437934446741233} ,
        };

        // The classifier output is compared with each of the seven rows above. mRes, the rows and
        // mResults all have seven entries in the same order.
        float[] score = classifier.predict(DetectFaceUtil.getSingleChannelPixel(mBitmap));

        double res = 0;
        int index = 0;
        double[] mRes = new double[7];
        for (int i = 0; i < zhiNiaoPower.length; i++) {
            mRes[i] = DetectFaceUtil.cosine(score, zhiNiaoPower[i]);
            // Indices 1, 2 and 5, which map to tension, indifference and angry, have their
            // similarity scaled by 0.98. For example, 0.99 there becomes 0.9702 and loses to 0.975
            // from index 6.
            if (i == 1 || i == 2 || i == 5) {
                mRes[i] *= 0.98;
            }
            // A strict comparison keeps the earlier index on ties. Because res starts at 0, index
            // 0 (dignified) is chosen when no similarity is above 0.
            if (mRes[i] > res) {
                res = mRes[i];
                index = i;
            }
        }
        String mResult = "";
        String[] mResults = new String[]{"大方","紧张","冷漠","平淡","亲和","生气","自信"};
        // The index order matches mResults: 0 dignified, 1 tension, 2 indifference, 3 insipid, 4
        // affinity, 5 angry, 6 confidence.
        switch (index) {
            case 0:
                mExpressionScore.hitDignified();
                break;
            case 1:
                mExpressionScore.hitTension();
                break;
            case 2:
                mExpressionScore.hitIndifference();
                break;
            case 3:
                mExpressionScore.hitInsipid();
                break;
            case 4:
                mExpressionScore.hitAffinitye();
                break;
            case 5:
                mExpressionScore.hitAngry();
                break;
            case 6:
                mExpressionScore.hitConfidence();
                break;
        }
        mResult = mResults[index];

        // All five intermediate Bitmaps are recycled only after prediction, since each one is
        // built from the one before.
        mInBitmap.recycle();
        mClipBitmap.recycle();
        zoomBitmap.recycle();
        grayBitmap.recycle();
        mBitmap.recycle();

        Log.e(TAG, "识别结果:" + mResult);

    }
}
