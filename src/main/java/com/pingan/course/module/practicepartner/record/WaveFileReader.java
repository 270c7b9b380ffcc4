/*
 * Parses a WAV file's format in the constructor by reading its first 44 bytes and taking channels,
 * sample rate, bit depth and data size from the canonical header offsets; the getters only return
 * the stored values. A read failure, a short file or a missing RIFF tag leaves all four at 0.
 */
package com.pingan.course.module.practicepartner.record;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the format of a WAV file from its header (fields that cannot be read stay 0).
 */
public class WaveFileReader {

    private int numChannels;
    private int sampleRate;
    private int bitsPerSample;
    private int dataLength;

    public WaveFileReader(String path) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            byte[] header = new byte[44];
            int off = 0;
            // Keeps reading until 44 bytes arrive, since one read may return fewer; reaching the
            // end first returns with every field still 0.
            while (off < header.length) {
                int n = is.read(header, off, header.length - off);
                if (n < 0) {
                    return;
                }
                off += n;
            }
            if (header[0] != 'R' || header[1] != 'I' || header[2] != 'F' || header[3] != 'F') {
                return;
            }
            numChannels = shortLE(header, 22);
            sampleRate = intLE(header, 24);
            bitsPerSample = shortLE(header, 34);
            dataLength = intLE(header, 40);
        } catch (IOException e) {
            // an unreadable file reports no format
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Little-endian; each byte is masked with 0xFF so 0x80 adds 128 instead of sign-extending to
     * -128, and bytes 0x80 0x3E 0x00 0x00 read by intLE give 16000.
     */
    private static int shortLE(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8);
    }

    private static int intLE(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8) | ((b[off + 2] & 0xFF) << 16) | ((b[off + 3] & 0xFF) << 24);
    }

    public int getNumChannels() {
        return numChannels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getDataLength() {
        return dataLength;
    }
}
