/*
 * Stores picture records through PictureMapper and writes uploaded image files, plus resized JPEG
 * copies, to disk. Each upload variant follows the same order: build a dated directory, create it,
 * name the file with a random UUID, confirm the path stays inside its base with checkWithin, write
 * the bytes, then re-read the image to produce one scaled copy per entry in the entity's picture
 * sizes. Only after that does it set the relative path and create date on the entity and insert
 * it. Mapper failures are rethrown as MapperException, and upload failures as ManagerException.
 */
package com.rallavia.platform.core.picture.service.impl;

import com.caucho.hessian.io.Hessian2Output;
import com.rallavia.platform.common.ApplicationEnum;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;
import com.rallavia.platform.common.util.ImageBase64Util;
import com.rallavia.platform.dal.picture.mapper.PictureMapper;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.facade.picture.PictureService;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@HessianService("picture")
@Service(value = "pictureService")
public class PictureServiceImpl implements PictureService {
	
	/**
	 * Holds the single data-access dependency that all the persistence methods and uploads
	 * delegate to.
	 */
	@Autowired
	private PictureMapper pictureMapper;
	
	private Logger logger = LoggerFactory.getLogger(PictureServiceImpl.class);
	
	@Override
	public Picture save(Picture entity) {
		// Every save stamps the current time, overwriting any create date the caller set.
		entity.setCreateDate(new Date());
		// The id is cleared so insert never receives a caller-supplied id.
		if(null != entity.getId() ){
			entity.setId(null);
		}

		try {
			pictureMapper.insert(entity);
		} catch (Exception e) {
			logger.error("save..{}",e);
			throw new MapperException(e);
		}

		return entity;
	}

	@Override
	public void delete(Long id) {
		try {
			pictureMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			// Removes all rows for the given ids in a single mapper call instead of looping over
			// delete(Long).
			pictureMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Picture entity) {
		try {
			pictureMapper.updateByPrimaryKeySelective(entity);
		} catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Picture find(Long id) {
		try {
			return pictureMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}
	
	@Override
	public List<Picture> find(Long[] ids) {
		List<Picture> list = new ArrayList<>();
		try {
			list = pictureMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
		return list;
	}

	@Override
	public List<Picture> findByKey(Picture t) {
		List<Picture> list = new ArrayList<>();
		try {
			list = pictureMapper.selectByKey(t);
		} catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
		return list;
	}

	@Override
	public Pagination<Picture> findPageByKey(Pagination<Picture> pagination,
			Picture t) {
		// The count runs before the try, so an exception here reaches the caller without being
		// wrapped in MapperException.
		int rows = pictureMapper.countByKey(t);
		// Builds a fresh page from the total row count and copies in only the caller's page size
		// and current page, so other state on the incoming pagination is not carried over.
		Pagination<Picture> page = new Pagination<>(rows);
		page.setPageSize(pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<Picture> list = pictureMapper.selectPageByKey(page,t);
			page.setContent(list);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return page;
	}

	/**
	 * Saves the multipart file under the webapp root and writes one exact-size copy per requested
	 * size. An empty file returns the entity untouched and inserts nothing.
	 */
	@Override
	public Picture upload(MultipartFile file, Picture entity,
			MultipartHttpServletRequest mrequest) {
		
		if (!file.isEmpty()) {
			// The extension is whatever follows the last dot. With no dot, lastIndexOf gives -1,
			// so the whole name becomes the type.
			String filename = file.getOriginalFilename();
			System.err.println("file name :" + filename);
			//获取图片的类型
			String fileType = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
			System.out.println(fileType);
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dirPath = sdf.format(new Date());
				String url = "/static/picture/" + dirPath;
				// The directory is resolved under the servlet context's real root path, in a
				// per-day folder such as /static/picture/2020-01-31.
				String realDirPath = mrequest.getRealPath("/") + url;
				File dirFile = new File(realDirPath);
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
				filename = "demotest" + UUID.randomUUID() + "." + fileType;
				System.out.println("filename :" + filename);
				logger.debug("filename..{}",filename);
				String path = realDirPath + "/" + filename;
				// Rejects the write if the canonical target path would fall outside the dated
				// directory.
				checkWithin(dirFile, new File(path));
				String savePath = url + "/" + filename;
				System.out.println("path :" + path);
				System.out.println("savePath:" + savePath);
				FileCopyUtils.copy(file.getBytes(), new File(path));
				// The saved file is read back so the thumbnails are scaled from the decoded image.
				Image img = ImageIO.read(new File(path));
				for (int i = 0; i < entity.getPictureSizes().size(); i++) {
					// This variant stretches to exactly w×h and does not keep the aspect ratio,
					// unlike initPictureSize in the other uploads.
					BufferedImage tag = new BufferedImage(entity.getPictureSizes().get(i).getW(), entity.getPictureSizes().get(i).getH(), BufferedImage.TYPE_INT_RGB);
					tag.getGraphics().drawImage(img.getScaledInstance(entity.getPictureSizes().get(i).getW(), entity.getPictureSizes().get(i).getH(), Image.SCALE_SMOOTH), 0, 0, null);
					// Copies are named base_H_W.ext, height first. Each copy is always
					// JPEG-encoded, whatever its extension says.
					String outPath = realDirPath + "/" + filename.substring(0, filename.lastIndexOf(".")) + "_" + entity.getPictureSizes().get(i).getH() + "_" + entity.getPictureSizes().get(i).getW() + "." + fileType;
					FileOutputStream out = new FileOutputStream(outPath);
					logger.debug("picture..out..{}", outPath);
					try {
						JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
						encoder.encode(tag);
					} finally {
						out.close();
					}
				}

				entity.setCreateDate(new Date());
				entity.setPath(savePath);
				if (entity.getId() != null) {
					entity.setId(null);
				}
				// Exceptions from the insert are also caught below and wrapped in
				// ManagerException.
				pictureMapper.insert(entity);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ManagerException(e);
			}
		}

		return entity;
	}
	
	/**
	 * Streams the input into a file under the configured picture root, adds aspect-preserving
	 * scaled copies, then inserts the record. The input stream is always closed, whether or not
	 * the upload succeeds.
	 */
	@Override
	public Picture upload(Picture entity,InputStream inputStream) {
		OutputStream os = null;
		
		try {
			// The base directory comes from the PICTURE_PATH context property. The relative part
			// rPath is what gets stored on the entity.
			String aPath = (String) CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.PICTURE_PATH.getKey());
			
			//生成相对路径-日期 /static/pictures/yyyyMMdd/typeId
			SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
			String rPath = "/static/pictures/"+sdf.format(new Date())+"/"+entity.getTypeId();
			String fullDirPath = aPath + rPath;
			logger.debug("failPath..{}",fullDirPath);
			
			//使用uuid生成新名字
			String id = ""+UUID.randomUUID();
			String newName = id + "." + entity.getFileType();
			entity.setFileName(newName);
			
			//文件夹不存在直接创建
			File fullDirPathFile = new File(fullDirPath);
			// The dated type directory must resolve inside aPath/static/pictures before it is
			// created.
			checkWithin(new File(aPath + "/static/pictures"), fullDirPathFile);
			if (!fullDirPathFile.exists()) {
				fullDirPathFile.mkdirs();
			}
			
			String fullFilePath = fullDirPathFile+"/"+entity.getFileName();
			// The final file path is checked against its own directory in the same way.
			checkWithin(fullDirPathFile, new File(fullFilePath));

			//流写文件
			logger.debug("upload..filePath..{}",fullFilePath);
	        File file = new File(fullFilePath);
	        os = new FileOutputStream(file);
	        Hessian2Output out = new Hessian2Output(os);
	        out.writeObject(entity.getFileName());
	        byte[] buffer = new byte[1024];
	        // Copies the input in 1024-byte chunks until read returns -1.
	        for(;;){
	            int c = inputStream.read(buffer);
	            if (c == -1)
	                break;
	            os.write(buffer, 0, c);
	        }
	        
	        // Width and height of the decoded original drive the ratio calculation for every size.
	        BufferedImage img = ImageIO.read(file);
				
				if(entity.getPictureSizes() != null){
					for (int i = 0; i < entity.getPictureSizes().size(); i++) {
						int h = entity.getPictureSizes().get(i).getH();
						int w = entity.getPictureSizes().get(i).getW();
						logger.debug("upload..{}..{}",h,w);
						
						//保持比例
						int[] nsize = this.initPictureSize(w,h,img.getWidth(),img.getHeight());
						logger.debug("upload..{}..{}",nsize[1],nsize[0]);

						// The canvas is TYPE_INT_RGB, so any transparency is dropped in the
						// copies.
						BufferedImage tag = new BufferedImage(nsize[0], nsize[1], BufferedImage.TYPE_INT_RGB);
						tag.getGraphics().drawImage(img.getScaledInstance(nsize[0], nsize[1], Image.SCALE_SMOOTH), 0, 0, null);
						
						// Copies are named uuid_h_w.ext next to the original, using the requested
						// h and w even when the ratio has shrunk one side.
						FileOutputStream fout = new FileOutputStream(fullDirPathFile+"/"+id+"_"+h+"_"+w+"."+entity.getFileType());
						logger.debug("picture..out..{}", fullDirPathFile+"/"+id+i+"."+entity.getFileType());
						try {
							JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(fout);
							encoder.encode(tag);
						} finally {
							fout.close();
						}
					}
				}

			os.flush();
			//设置完整相对路径
			entity.setPath(rPath+"/"+entity.getFileName());
		} catch (Exception e) {
			logger.debug("upload..{}",e);
			throw new ManagerException(e);
		} finally {
			// Both streams are closed here, and close failures are only logged. That means the
			// database insert below runs only if the try block completed.
			try {
				inputStream.close();
			} catch (IOException e) {
				logger.debug("upload..{}",e);
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					logger.debug("upload..{}",e);
				}
			}
		}

		//保存图片信息到数据库
		entity.setCreateDate(new Date());
		// As in save, the id is cleared before insert.
		if(null != entity.getId() ){
			entity.setId(null);
		}
		pictureMapper.insert(entity);

		return entity;
	}
	
	/**
	 * 保存图片信息
	 * @param picture
	 */
	@Override
	public void upload(Picture picture){
		// Inserts metadata only, with no file handling. Unlike save, it does not set the create
		// date.
		if(null != picture.getId() ){
			picture.setId(null);
		}
		pictureMapper.insert(picture);
	}
	
	/**
	 * Compares canonical paths, so ".." segments and symlinks are resolved first. A separator is
	 * appended to the base so that /a/pic does not accept /a/pictures/x as inside it.
	 */
	private static void checkWithin(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
			throw new IOException("Invalid picture path: " + target);
		}
	}
	
	/**
	 * Returns {width, height}. The side belonging to the original's shorter dimension is scaled by
	 * the original's ratio, and a square original returns the requested size unchanged.
	 */
	public int[] initPictureSize(int nw,int nh,int pw,int ph){
		logger.debug("upload..{}..{}..{}..{}",nw,nh,pw,ph);
		//保持比例
		if(pw>ph){

			// Landscape case: requesting 200×200 from an 800×400 original gives nh = 200 × 0.5 =
			// 100, so the result is {200, 100}.
			nh = (int) (nh * ((new Integer(ph).floatValue())/pw));

		}else if(pw<ph){
			// Portrait case: the width is derived from nh, so requesting 200×200 from a 400×800
			// original gives nw = 200 × 0.5 = 100, so the result is {100, 200}.
			nw = (int) (nh * (((new Integer(pw).floatValue())/ph)));
		}
		
		logger.debug("upload..{}..{}..{}..{}",nw,nh,pw,ph);
		
		int[] nsize = new int[]{nw,nh};
		return nsize;
	}
	
	@Override
	public int countByKey(Picture t) {
		return 0;
	}

	/**
	 * Passes the caller's pagination straight through, without the count step that findPageByKey
	 * performs.
	 */
	@Override
	public List<Picture> selectPageByKey(Pagination<Picture> p, Picture t) {
		try {
			return pictureMapper.selectPageByKey(p,t);
		} catch (Exception e) {
			logger.error("selectPageByKey..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * 根据base64编码上传文件
	 * @param entity
	 * @param stringfile
	 * @return
	 */
	@Override
	public Picture upload(Picture entity,String stringfile) {
		// Follows the same directory, naming and containment steps as the stream upload, but
		// writes the file by decoding the Base64 string through ImageBase64Util.
		try {
			String aPath = (String) CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.PICTURE_PATH.getKey());
			
			//生成相对路径-日期 /static/pictures/yyyyMMdd/typeId
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String rPath = "/static/pictures/"+sdf.format(new Date())+"/"+entity.getTypeId();
			String fullDirPath = aPath + rPath;
			logger.debug("failPath..{}",fullDirPath);
			
			//使用uuid生成新名字
			String id = ""+UUID.randomUUID();
			String newName = id + "." + entity.getFileType();
			entity.setFileName(newName);
			
			//文件夹不存在直接创建
			File fullDirPathFile = new File(fullDirPath);
			checkWithin(new File(aPath + "/static/pictures"), fullDirPathFile);
			if (!fullDirPathFile.exists()) {
				fullDirPathFile.mkdirs();
			}
			
			String fullFilePath = fullDirPathFile+"/"+entity.getFileName();
			checkWithin(fullDirPathFile, new File(fullFilePath));
			
			//字符串写文件
			ImageBase64Util.GenerateImage(stringfile, fullFilePath);
			
			logger.debug("upload..filePath..{}",fullFilePath);
	        // The image is read from the file just written, so the scaled copies depend on that
	        // decode having produced a readable image.
	        BufferedImage img = ImageIO.read(new File(fullFilePath));
			if(entity.getPictureSizes() != null){
				for (int i = 0; i < entity.getPictureSizes().size(); i++) {
					int h = entity.getPictureSizes().get(i).getH();
					int w = entity.getPictureSizes().get(i).getW();
					logger.debug("upload..{}..{}",h,w);
					
					//保持比例
					int[] nsize = this.initPictureSize(w,h,img.getWidth(),img.getHeight());
					logger.debug("upload..{}..{}",nsize[1],nsize[0]);

					// Each copy is sized by initPictureSize and written as uuid_h_w.ext, exactly
					// as in the stream upload.
					BufferedImage tag = new BufferedImage(nsize[0], nsize[1], BufferedImage.TYPE_INT_RGB);
					tag.getGraphics().drawImage(img.getScaledInstance(nsize[0], nsize[1], Image.SCALE_SMOOTH), 0, 0, null);
					
					FileOutputStream fout = new FileOutputStream(fullDirPathFile+"/"+id+"_"+h+"_"+w+"."+entity.getFileType());
					logger.debug("picture..out..{}", fullDirPathFile+"/"+id+i+"."+entity.getFileType());
					try {
						JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(fout);
						encoder.encode(tag);
					} finally {
						fout.close();
					}
				}
			}
			//设置完整相对路径
			entity.setPath(rPath+"/"+entity.getFileName());
		} catch (Exception e) {
			logger.debug("upload..{}",e);
			throw new ManagerException(e);
		}
		// The create date is set and the id cleared only after the files are written. A failure
		// above therefore leaves no database row.
		entity.setCreateDate(new Date());
		if(null != entity.getId() ){
			entity.setId(null);
		}
		pictureMapper.insert(entity);
		return entity;
	}
}
