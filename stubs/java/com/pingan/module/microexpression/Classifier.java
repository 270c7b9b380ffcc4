// Stand-in for the micro-expression model runtime of the component, which is not served.
package com.pingan.module.microexpression;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in: no model runtime is present, so a classifier cannot be built from the model file;
 * DetectFace then reports the component as not loaded.
 */
public class Classifier {

    public Classifier(InputStream model) throws IOException {
        throw new IOException("expression model runtime not available");
    }

    /**
     * Scores of the seven expressions for a 48x48 grey face.
     */
    public float[] predict(int[] pixels) {
        throw new IllegalStateException("expression model runtime not available");
    }
}
