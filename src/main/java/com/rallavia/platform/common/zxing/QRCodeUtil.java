/*
 * Encodes text into QR code images and decodes them again, using ZXing. Both gen overloads encode
 * a QRCode's content as UTF-8 into a bit matrix of its width and height. They then write that
 * matrix as a JPEG, either to a file named by path and file name or to a caller's stream. parse
 * reads the image at the QRCode's path, decodes it and only logs the result. Any failure is logged
 * and rethrown wrapped in CommonException.
 */
package com.rallavia.platform.common.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.rallavia.platform.common.exception.CommonException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 二维码工具.
 * 
 */
public class QRCodeUtil {

    private static Logger LOGGER = LoggerFactory.getLogger(QRCodeUtil.class);

    /**
     * 生成二维码文件(jpg).
     * 
     * @param qrCode 内容、生成路径、文件名称、宽度、高度
     */
    public static void gen(QRCode qrCode) {
        try {
            MultiFormatWriter mutiWriter = new MultiFormatWriter();
            Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
            // The character set hint makes the encoder use UTF-8 for the content rather than its
            // default encoding.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Width and height are the requested pixel size; if they are smaller than the symbol
            // needs, the encoder enlarges the matrix to fit.
            BitMatrix bm = mutiWriter.encode(qrCode.getContent(), BarcodeFormat.QR_CODE, qrCode.getW(),
                    qrCode.getH(), hints);
            // Here getPath() is a directory that holds the file name, whereas parse treats
            // getPath() as the image file itself.
            File file = new File(qrCode.getPath(), qrCode.getFileName());
            MatrixToImageWriter.writeToFile(bm, "jpg", file);
        } catch (Exception e) {
            LOGGER.error("gen..{}", e);
            // The method declares no checked exceptions, so CommonException must be unchecked;
            // this gives callers one exception type for ZXing and I/O errors.
            throw new CommonException(e);
        }
    }

    /**
     * 生成二维码流.
     * 
     * @param qrCode 内容、宽度、高度
     * @param out 生成输出流
     */
    public static void gen(QRCode qrCode, OutputStream out) {
        try {
            MultiFormatWriter mutiWriter = new MultiFormatWriter();
            Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix bm = mutiWriter.encode(qrCode.getContent(), BarcodeFormat.QR_CODE, qrCode.getW(),
                    qrCode.getH(), hints);
            // This method does not close out; the caller owns the stream and must close it.
            MatrixToImageWriter.writeToStream(bm, "jpg", out);
        } catch (Exception e) {
            LOGGER.error("gen..{}", e);
            throw new CommonException(e);
        }
    }

    /**
     * 解析二维码文件.
     * 
     * @param qrCode 生成的二维码路径
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void parse(QRCode qrCode) {
        try {
            MultiFormatReader formatReader = new MultiFormatReader();
            String filePath = qrCode.getPath();
            File file = new File(filePath);
            // If no image reader recognizes the file, ImageIO.read returns null and the next line
            // fails, which also ends as a CommonException.
            BufferedImage image = ImageIO.read(file);
            LuminanceSource source = new BufferedImageLuminanceSource(image);
            // HybridBinarizer picks black and white from local thresholds, which copes with uneven
            // lighting across the image.
            Binarizer binarizer = new HybridBinarizer(source);
            BinaryBitmap binaryBitmap = new BinaryBitmap(binarizer);
            Map hints = new HashMap();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // decode throws when no barcode is found, and that is wrapped like any other failure;
            // the decoded text is only logged, never returned.
            Result result = formatReader.decode(binaryBitmap, hints);
            LOGGER.debug("parse..result..{}", result.toString());
            LOGGER.debug("parse..resultFormat..{}", result.getBarcodeFormat());
            LOGGER.debug("parse..resultText..{}", result.getText());
        } catch (Exception e) {
            LOGGER.error("parse..{}", e);
            throw new CommonException(e);
        }
    }

}
