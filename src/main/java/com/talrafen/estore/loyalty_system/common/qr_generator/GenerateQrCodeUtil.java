/*
 * Turns a string into a black-and-white QR code bitmap with ZXing's QRCodeWriter, then copies the
 * module matrix pixel by pixel into an ARGB bitmap.
 */
package com.talrafen.estore.loyalty_system.common.qr_generator;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class GenerateQrCodeUtil {

    private static final int SIZE = 512;

    /**
     * Black on white, SIZE pixels square, UTF-8 text.
     */
    public static Bitmap encodeAsBitmap(String contents) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // The UTF-8 hint lets text outside ZXing's default character set be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (com.google.zxing.WriterException e) {
            // ZXing's exception is rewrapped in the app's own WriterException, keeping its message
            // and cause.
            throw new WriterException(e.getMessage(), e);
        }
        // The size is read back from the matrix rather than assumed to be SIZE.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (5, 2) of a 512-wide code lands at index 2*512+5 = 1029.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
