/*
 * Immutable description of one upload part; all three values are fixed at construction and read
 * straight from the public fields.
 */
package com.pingan.common.core.http.model;

import android.net.Uri;

/**
 * A file to send as one multipart part: where it is (uri), its file name and the form field name.
 */
public class UploadFileEntity {
    public final Uri uri;
    public final String fileName;
    public final String partName;

    public UploadFileEntity(Uri uri, String fileName, String partName) {
        this.uri = uri;
        this.fileName = fileName;
        this.partName = partName;
    }
}
