/*
 * Exercises the picture service through the Spring context that PlatformConfig builds, calling it
 * both directly and through a Hessian proxy that Remote.facade creates over the context's
 * HttpServer. Uploads from a stream or a base64 string write the original under pictures.path plus
 * one scaled copy per requested size, and the tests read those files back with ImageIO. Rows are
 * checked through find, findByKey, paging, update and delete. A failure raised directly as
 * ManagerException reaches a proxy caller as ServiceException.
 */
package com.rallavia.platform.core.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;
import com.rallavia.platform.domain.picture.PictureSize;
import com.rallavia.platform.domain.picture.PictureType;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.facade.picture.PictureService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Pictures stored under pictures.path with their sizes, and their rows in MariaDB, through the started context. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class PictureServiceTest {

	/**
	 * HTTP server started by the context; Remote.facade binds client proxies to it so that calls
	 * cross the Hessian wire.
	 */
	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private PictureService pictureService;

	/**
	 * Only the dimensions matter here: an undrawn TYPE_INT_RGB image has every pixel zero, and the
	 * size checks read back width and height alone.
	 */
	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/**
	 * Builds a STORE-type upload asking for exactly one size; the file type becomes the extension
	 * of the stored files.
	 */
	private static Picture picture(String fileType, int h, int w) {
		PictureSize size = new PictureSize();
		size.setH(h);
		size.setW(w);
		Picture picture = new Picture();
		picture.setTypeId(PictureType.STORE.getId());
		picture.setFileType(fileType);
		picture.setPictureSizes(Arrays.asList(size));
		return picture;
	}

	/**
	 * Saved paths are resolved against the pictures.path property to find the file on disk.
	 */
	private static File file(String path) {
		return new File(CustomizedPropertyConfigurer.getContextProperty("pictures.path") + path);
	}

	/** A wide picture keeps its width in each size: 200x100 at h=50,w=50 gives 50x25. */
	@Test
	public void streamUploadStoresFileAndSizesOverHessian() throws Exception {
		Picture saved = Remote.facade(hessianServer, PictureService.class, "picture").upload(picture("png", 50, 50), new ByteArrayInputStream(png(200, 100)));
		assertTrue(saved.getPath().endsWith("/" + PictureType.STORE.getId() + "/" + saved.getFileName()));
		assertEquals(200, ImageIO.read(file(saved.getPath())).getWidth());
		// The id is the file name up to its first dot, and each size is written next to the
		// original as id_h_w.ext, here id_50_50.png.
		String id = saved.getFileName().substring(0, saved.getFileName().indexOf('.'));
		BufferedImage size = ImageIO.read(new File(file(saved.getPath()).getParentFile(), id + "_50_50.png"));
		assertEquals(50, size.getWidth());
		assertEquals(25, size.getHeight());
		assertEquals(saved.getPath(), pictureService.find(saved.getId()).getPath());
	}

	/** A tall picture keeps its height: 100x200 at h=40,w=40 gives 20x40; the app's base64 may carry line breaks. */
	@Test
	public void base64UploadStoresFileAndSizes() throws Exception {
		String data = Base64.getMimeEncoder().encodeToString(png(100, 200));
		// The request says jpg while the bytes are PNG, and the size file takes the requested
		// extension: id_40_40.jpg.
		Picture saved = pictureService.upload(picture("jpg", 40, 40), data);
		String id = saved.getFileName().substring(0, saved.getFileName().indexOf('.'));
		BufferedImage size = ImageIO.read(new File(file(saved.getPath()).getParentFile(), id + "_40_40.jpg"));
		assertEquals(20, size.getWidth());
		assertEquals(40, size.getHeight());
		assertNotNull(pictureService.find(saved.getId()).getCreateDate());
	}

	@Test
	public void picturesAreSavedFoundPagedUpdatedAndDeleted() throws Exception {
		String name = UUID.randomUUID().toString();
		Picture first = new Picture();
		first.setFileName(name);
		Picture second = new Picture();
		second.setFileName(name);
		pictureService.save(first);
		pictureService.save(second);
		// save writes the generated id back into the object passed in, and later rows get larger
		// ids.
		assertTrue(second.getId() > first.getId());

		Picture condition = new Picture();
		condition.setFileName(name);
		assertEquals(2, pictureService.findByKey(condition).size());
		Pagination<Picture> page = new Pagination<Picture>();
		page.setPageSize(1);
		Pagination<Picture> result = pictureService.findPageByKey(page, condition);
		// With a page size of 1, both matches count toward the total of 2, and page 1 holds the
		// lower id.
		assertEquals(2, result.getTotalRows());
		assertEquals(first.getId(), result.getContent().get(0).getId());
		page.setCurrentPage(2);
		// selectPageByKey returns only the rows of the requested page, here page 2 with the second
		// picture.
		assertEquals(second.getId(), Remote.facade(hessianServer, PictureService.class, "picture").selectPageByKey(page, condition).get(0).getId());

		first.setPath("/moved");
		pictureService.update(first);
		assertEquals("/moved", pictureService.find(first.getId()).getPath());
		pictureService.delete(new Long[] { first.getId(), second.getId() });
		assertEquals(0, pictureService.findByKey(condition).size());
	}

	/** Not an image, or a file type that leads out of the folder: nothing stored; remote callers get ServiceException. */
	@Test
	public void badUploadsAreRefused() throws Exception {
		Picture condition = new Picture();
		condition.setFileType("png/../../../" + UUID.randomUUID());
		try {
			pictureService.upload(picture(condition.getFileType(), 10, 10), new ByteArrayInputStream(png(10, 10)));
			fail("path out of the folder");
		} catch (ManagerException expected) {
		}
		assertEquals(0, pictureService.findByKey(condition).size());
		// substring(13) drops the 13-character prefix png/../../../ and keeps the UUID, so this
		// checks that no file by that name was written.
		assertFalse(file("/static/pictures/" + condition.getFileType().substring(13)).exists());
		try {
			Remote.facade(hessianServer, PictureService.class, "picture").upload(picture("txt", 10, 10), new ByteArrayInputStream("no image".getBytes()));
			fail("not an image");
		} catch (ServiceException expected) {
		}
	}
}
