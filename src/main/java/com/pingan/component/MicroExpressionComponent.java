/*
 * Declares the micro-expression detection component. Callers register a TextureView with an
 * IExpressionScore, start and stop detection, pass camera frames with their width and height, and
 * look up or delete files by name through a Context. EMPTY is the no-op fallback that Components
 * registers when the implementation class can't be loaded, so Components.find still returns a
 * usable object for this interface without the implementation.
 */
package com.pingan.component;

import android.content.Context;
import android.view.TextureView;

import com.pingan.component.data.MicroExpress.IExpressionScore;
import com.pingan.component.event.ComponentEvent;

public interface MicroExpressionComponent extends IComponent {
    /**
     * Every method in this fallback ignores its arguments and returns false, null or 0.
     */
    MicroExpressionComponent EMPTY = new MicroExpressionComponent() {
        @Override
        public void setFileNameForReg(String fileName) {
        }

        @Override
        public void startDetect() {
        }

        @Override
        public void setCameraFrame(byte[] data, int width, int height) {
            return;
        }

        @Override
        public boolean register(TextureView textureView, IExpressionScore score) {
            return false;
        }

        @Override
        public String getFilePath(Context context, String fileName) {
            // Returns null, so code that builds file paths from this must handle a missing path
            // while the fallback is active.
            return null;
        }

        @Override
        public void unregister() {
        }

        @Override
        public void deleteFile(Context context, String fileName) {
        }

        @Override
        public IExpressionScore creatExpressionScore() {
            // Returns a new do-nothing scorer on each call instead of null, so callers can record
            // hits and read scores without a null check; every score reads 0.
            return new IExpressionScore() {
                @Override
                public void hitTension() {
                }

                @Override
                public void hitDignified() {
                }

                @Override
                public void hitConfidence() {
                }

                @Override
                public void hitAngry() {
                }

                @Override
                public void hitIndifference() {
                }

                @Override
                public void hitAffinitye() {
                }

                @Override
                public void hitInsipid() {
                }

                @Override
                public int getTensionScore() {
                    return 0;
                }

                @Override
                public int getDignifiedScore() {
                    return 0;
                }

                @Override
                public int getConfidenceScore() {
                    return 0;
                }

                @Override
                public int getAngryScore() {
                    return 0;
                }

                @Override
                public int getIndifferenceScore() {
                    return 0;
                }

                @Override
                public int getAffinityScore() {
                    return 0;
                }

                @Override
                public int getInsipidScore() {
                    return 0;
                }

                @Override
                public int getInfectionScore() {
                    return 0;
                }

                @Override
                public void calculateSocre() {
                }

                @Override
                public int getServiceScore() {
                    return 0;
                }

                @Override
                public int getQualityScore() {
                    return 0;
                }

                // The record id is discarded, so the getter below returns null even after it is
                // set.
                @Override
                public void setIdMlnItrainQuesbankRecord(String idMlnItrainQuesbankRecord) {

                }

                @Override
                public String getIdMlnItrainQuesbankRecord() {
                    return null;
                }
            };
        }

        @Override
        public void stopDetect() {
        }

        // Events broadcast through Components.sendEvent reach this fallback and are ignored.
        @Override
        public void handleEvent(ComponentEvent componentEvent) {
        }
    };

    public void setFileNameForReg(String path);

    public boolean register(TextureView textureView, IExpressionScore score);

    public void unregister();

    public void startDetect();

    public void stopDetect();

    public void setCameraFrame(byte[] data, int width, int height);

    public IExpressionScore creatExpressionScore();

    public String getFilePath(Context context, String fileName);

    public void deleteFile(Context context, String fileName);
}
