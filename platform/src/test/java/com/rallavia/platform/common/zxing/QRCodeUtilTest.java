/*
 * Exercises QR generation to a file and to a stream, and parsing back from a file, inside a JUnit
 * temporary folder. The stream test decodes the image with ZXing's own reader to confirm that
 * UTF-8 content, Chinese included, comes back exactly. A file that is not an image and a target
 * folder that does not exist are both expected to raise CommonException.
 */
package com.rallavia.platform.common.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rallavia.platform.common.exception.CommonException;

public class QRCodeUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a 200 by 200 code with the given content; each test sets the path and file name
	 * itself.
	 */
	private static QRCode qr(String content) {
		QRCode q = new QRCode();
		q.setContent(content);
		q.setW(200);
		q.setH(200);
		return q;
	}

	@Test
	public void genWritesAJpgFileThatParses() {
		QRCode q = qr("https://rallavia.example/table/12");
		// For gen, path is the folder and fileName the file inside it. Before parse, path is reset
		// to the full file path.
		q.setPath(tmp.getRoot().getPath());
		q.setFileName("table12.jpg");
		QRCodeUtil.gen(q);
		File file = new File(tmp.getRoot(), "table12.jpg");
		assertTrue(file.length() > 0);
		q.setPath(file.getPath());
		// parse is only required not to throw here; its result is not checked.
		QRCodeUtil.parse(q);
	}

	@Test
	public void genToStreamEncodesUtf8Content() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		QRCodeUtil.gen(qr("桌号 A12"), out);
		// The bytes are read back as an image and binarized so that MultiFormatReader can locate
		// and decode the code.
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(
				ImageIO.read(new ByteArrayInputStream(out.toByteArray())))));
		assertEquals("桌号 A12", new MultiFormatReader().decode(bitmap).getText());
	}

	@Test(expected = CommonException.class)
	public void parseOfANonImageThrows() throws Exception {
		File file = tmp.newFile("note.jpg");
		Files.write(file.toPath(), "not an image".getBytes());
		QRCode q = new QRCode();
		q.setPath(file.getPath());
		QRCodeUtil.parse(q);
	}

	@Test(expected = CommonException.class)
	public void genIntoAMissingFolderThrows() {
		QRCode q = qr("x");
		// The folder under the temporary root is never created, so writing the file must fail.
		q.setPath(new File(tmp.getRoot(), "missing").getPath());
		q.setFileName("x.jpg");
		QRCodeUtil.gen(q);
	}
}
