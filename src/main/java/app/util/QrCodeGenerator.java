/*
 * Turns text into a black and white QR code bitmap with ZXing, can stamp a logo over its centre,
 * writes the result to a file as JPEG and returns the image decoded back from that file.
 * createQrCode does the encoding and saving and calls overlayLogo for the logo.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

    /**
     * 图片叠加 在二维码中间加上logo
     */
    private static Bitmap overlayLogo(Bitmap src, Bitmap logo) {
        // Scales the logo to one fifth of the source width, keeping its aspect ratio, and centres
        // it, because scaling about the centre pivot moves the draw position inward too. Example:
        // a 500 px code and a 200 px logo give scale 0.5, so the logo spans x 200 to 300. A null
        // or zero-size logo returns src unchanged; a null or zero-size src returns null.
        Bitmap bitmap = null;
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        //获取原始图片与logo图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        //logo缩放
        float scale = srcWidth * 1.0F / 5F / logoWidth;
        bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            canvas.scale(scale, scale, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * 根据内容生成二维码图片
     *
     * @param content  二维码的内容
     * @param widthPix 二维码的宽度
     * @param heightPix 二维码的高度
     * @param logoBm 二维码中间的logo图片，可以为null
     * @param filePath 用于存储二维码图片的文件路径
     * @return 从保存的文件读出的二维码图片，失败时为null
     */
    public static Bitmap createQrCode(String content, int widthPix, int heightPix,
                                      Bitmap logoBm, String filePath) {
        try {
            if (content == null || "".equals(content)) {
                return null;
            }
            // 生成二维矩阵
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Level H error correction lets the code still scan with the logo covering its middle,
            // and margin 0 removes the white border around the modules.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // 二维矩阵转为一维像素数组，也就是一直横着排了
            int[] pixels = new int[widthPix * heightPix];
            // Row-major layout: module (x, y) lands at y * widthPix + x, so (5, 2) in a 300-wide
            // code is index 605. Set modules are opaque black and the rest opaque white.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                bitmap = overlayLogo(bitmap, logoBm);
            }
            // try-with-resources closes the stream before the file is read back, so the returned
            // bitmap is the saved JPEG at quality 100, not the in-memory one.
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return BitmapFactory.decodeFile(filePath);
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
