/*
 * Records customers' comments on store orders together with the score rows tied to each comment's
 * trade code, and recomputes each store's overall score. The plain CRUD methods delegate to
 * StoreCommentsMapper and wrap mapper failures in MapperException. The two multi-argument save
 * methods first reject a trade code that already has a comment, then insert the comment and its
 * score rows. The three-argument save also fills store data from the trade, uploads pictures and
 * marks the trade as commented through TradeNewService. The paging methods count the matching
 * rows, build a Pagination from that count, then select the page through that same object.
 * scoreJob reads the trade score table for each store and writes the result through
 * StoreScoreService.update.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.core.sns.annotation.PointAnnotation;
import com.rallavia.platform.dal.sns.mapper.StoreCommentsMapper;
import com.rallavia.platform.dal.sns.mapper.StoreEnvironmentScoreMapper;
import com.rallavia.platform.dal.sns.mapper.StoreScoreMapper;
import com.rallavia.platform.dal.sns.mapper.StoreServiceScoreMapper;
import com.rallavia.platform.dal.sns.mapper.StoreTasteScoreMapper;
import com.rallavia.platform.dal.sns.mapper.TbSnsStoreCommentPictureMapper;
import com.rallavia.platform.dal.sns.mapper.TbSnsStoreTradeScoreMapper;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.sns.SnsEnum;
import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.platform.domain.sns.entity.StoreEnvironmentScore;
import com.rallavia.platform.domain.sns.entity.StoreScore;
import com.rallavia.platform.domain.sns.entity.StoreServiceScore;
import com.rallavia.platform.domain.sns.entity.StoreTasteScore;
import com.rallavia.platform.domain.sns.entity.TbSnsStoreCommentPicture;
import com.rallavia.platform.domain.sns.entity.TbSnsStoreTradeScore;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.user.UserHeadPictureSize;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.picture.PictureService;
import com.rallavia.platform.facade.sns.StoreCommentsService;
import com.rallavia.platform.facade.sns.StoreScoreService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeComments")
@Service("storeCommentsService")
public class StoreCommentsServiceImpl implements StoreCommentsService {

	@Autowired
	private StoreCommentsMapper storeCommentsMapper;
	@Autowired
	private StoreScoreService storeScoreService;
	@Autowired
	private StoreScoreMapper storeScoreMapper;
	@Autowired
	private StoreEnvironmentScoreMapper storeEnvironmentScoreMapper;
	@Autowired
	private StoreServiceScoreMapper storeServiceScoreMapper;
	@Autowired
	private StoreTasteScoreMapper storeTasteScoreMapper;
	@Autowired
	private UserInfoService userInfoService;
	@Autowired
	private TradeNewService tradeNewService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private PictureService pictureService;
	@Autowired
	private TbSnsStoreTradeScoreMapper tbSnsStoreTradeScoreMapper;
	@Autowired
	private TbSnsStoreCommentPictureMapper tbSnsStoreCommentPictureMapper;
	
	private Logger logger = LoggerFactory.getLogger(StoreCommentsServiceImpl.class);
	
	@Override
	public StoreComments save(StoreComments storeComments) {
		// The creation time is stamped here, replacing any value the caller set, and the same
		// instance is returned after the insert.
		storeComments.setCreateTime(new Date());
		try {
			storeCommentsMapper.insert(storeComments);
		} catch (Exception e) {
			// Unlike the other methods, this failure is wrapped without being logged.
			throw new MapperException(e);
		}
		return storeComments;
	}

	@Override
	public void delete(Long id) {
		try {
			storeCommentsMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			storeCommentsMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(StoreComments storeComments) {
		try {
			storeCommentsMapper.updateByPrimaryKeySelective(storeComments);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public StoreComments find(Long id) {
		try {
			return storeCommentsMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<StoreComments> find(Long[] ids) {
		List<StoreComments> storeCommentss = new ArrayList<StoreComments>();
		try {
			storeCommentss = storeCommentsMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return storeCommentss;
	}

	@Override
	public List<StoreComments> findByKey(StoreComments storeComments) {
		List<StoreComments> storeCommentss = new ArrayList<StoreComments>();
		try {
			storeCommentss = storeCommentsMapper.selectByKey(storeComments);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return storeCommentss;
	}

	@Override
	public Pagination<StoreComments> findPageByKey(
			Pagination<StoreComments> pagination, StoreComments storeComments) {
		// The total is counted before the try, so an exception from countByKey reaches the caller
		// unwrapped rather than as MapperException.
		int rows = storeCommentsMapper.countByKey(storeComments);
		Pagination<StoreComments> resultPage = new Pagination<StoreComments>(
				rows);
		// Only the current page is taken from the caller's pagination. The new object carries the
		// fresh total and is handed to selectPageByKey, so the page must be set before the select.
		resultPage.setCurrentPage(pagination.getCurrentPage());
		try {

			List<StoreComments> storeCommentsList = storeCommentsMapper.selectPageByKey(resultPage, storeComments);
			resultPage.setContent(storeCommentsList);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}

	/**
	 * Counts and pages like findPageByKey with only storeId as the filter. Each returned comment
	 * is then filled with its pictures and its trade score, both looked up by the comment's trade
	 * code, which costs two extra queries per row.
	 */
	public Pagination<StoreComments> findPageByStoreId(Pagination<StoreComments> pagination,Long storeId){
		
		StoreComments storeComments = new StoreComments();
		storeComments.setStoreId(storeId);
		
		int rows = storeCommentsMapper.countByKey(storeComments);
		Pagination<StoreComments> resultPage = new Pagination<StoreComments>(
				rows);
		resultPage.setCurrentPage(pagination.getCurrentPage());
		try {
			List<StoreComments> storeCommentsList = storeCommentsMapper.selectPageByKey(resultPage, storeComments);
			for (StoreComments storeComment : storeCommentsList) {
				List<TbSnsStoreCommentPicture> tbSnsStoreCommentPictures = tbSnsStoreCommentPictureMapper.selectByTradeCode(storeComment.getTradeCode());
				TbSnsStoreTradeScore tbSnsStoreTradeScore = tbSnsStoreTradeScoreMapper.selectByTradeCode(storeComment.getTradeCode());
				storeComment.setTbSnsStoreCommentPictures(tbSnsStoreCommentPictures);
				storeComment.setTbSnsStoreTradeScore(tbSnsStoreTradeScore);
			}
			resultPage.setContent(storeCommentsList);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}
	
	/**
	 * Counts comments using a criteria object that has only storeId set.
	 */
	public Integer count(Long storeId){
		
		StoreComments storeComments = new StoreComments();
		storeComments.setStoreId(storeId);
		
		int rows = storeCommentsMapper.countByKey(storeComments);
		
		return rows;
	}
	/**
	 * Rejects a second comment of the trade (same tradeCode) with ManagerException. The
	 * comment and three score rows are then inserted in sequence with the same tradeId, tradeCode,
	 * userId and storeId.
	 */
	@Override
	@PointAnnotation(50)
	public void save(StoreComments storeComments,StoreScore storeScore) {
		
		// The duplicate check uses a criteria object that carries only the trade code.
		StoreComments tradeComments = new StoreComments();
		tradeComments.setTradeCode(storeComments.getTradeCode());
		List<StoreComments> storeCommentsList = storeCommentsMapper.selectByKey(tradeComments);
		if (storeCommentsList.size()!=0) {
			logger.debug("订单已经评论");
			throw new ManagerException("订单已评论");
		}
		
		storeComments.setCreateTime(new Date());
		// The stored user name is the login name of the commenting user. The inserts below run
		// outside any try, so their exceptions propagate as thrown.
		UserInfo userInfo = userInfoService.find(storeComments.getUserId());
		storeComments.setUserName(userInfo.getLoginName());
		storeCommentsMapper.insert(storeComments);
		StoreEnvironmentScore storeEnvironmentScore = new StoreEnvironmentScore();
		storeEnvironmentScore.setScore(storeScore.getEnvironmentScore());
		storeEnvironmentScore.setTradeId(storeComments.getTradeId());
		storeEnvironmentScore.setTradeCode(storeComments.getTradeCode());
		storeEnvironmentScore.setUserId(storeComments.getUserId());
		// Each score row gets its own new Date, so the three timestamps and the comment's
		// timestamp can differ slightly.
		storeEnvironmentScore.setCreateTime(new Date());
		storeEnvironmentScore.setStoreId(storeComments.getStoreId());
		storeEnvironmentScoreMapper.insert(storeEnvironmentScore);
		
		StoreServiceScore storeServiceScore = new StoreServiceScore();
		storeServiceScore.setScore(storeScore.getServiceScore());
		storeServiceScore.setTradeId(storeComments.getTradeId());
		storeServiceScore.setTradeCode(storeComments.getTradeCode());
		storeServiceScore.setUserId(storeComments.getUserId());
		storeServiceScore.setCreateTime(new Date());
		storeServiceScore.setStoreId(storeComments.getStoreId());
		storeServiceScoreMapper.insert(storeServiceScore);
		
		StoreTasteScore storeTasteScore = new StoreTasteScore();
		storeTasteScore.setScore(storeScore.getTasteScore());
		storeTasteScore.setTradeId(storeComments.getTradeId());
		storeTasteScore.setTradeCode(storeComments.getTradeCode());
		storeTasteScore.setUserId(storeComments.getUserId());
		storeTasteScore.setCreateTime(new Date());
		storeTasteScore.setStoreId(storeComments.getStoreId());
		storeTasteScoreMapper.insert(storeTasteScore);
		
	}

	/**
	 * Fills store fields from the trade found by the comment's trade code, then checks for an
	 * existing comment. It then inserts the comment and one TbSnsStoreTradeScore row, stores the
	 * uploaded pictures and finally marks the trade as commented.
	 */
	public void save(StoreComments storeComments,TbSnsStoreTradeScore tbSnsStoreTradeScore,List<Picture> pictures){
		
		// One timestamp is shared by the comment and the trade score row.
		Date date = new Date();
		TradeNew tradeNew = tradeNewService.findByTradeCode(storeComments.getTradeCode());
		
		// Store id and name always come from the trade and replace whatever the caller put in the
		// comment; the score row also takes the trade's business user id.
		storeComments.setStoreId(tradeNew.getStoreId());
		storeComments.setStoreName(tradeNew.getStoreName());
		tbSnsStoreTradeScore.setTradeCode(storeComments.getTradeCode());
		tbSnsStoreTradeScore.setbUserId(tradeNew.getBusinessUserId());
		tbSnsStoreTradeScore.setStoreId(tradeNew.getStoreId());
		tbSnsStoreTradeScore.setStoreName(tradeNew.getStoreName());
		tbSnsStoreTradeScore.setCreateTime(date);
		StoreComments tradeComments = new StoreComments();
		tradeComments.setTradeCode(storeComments.getTradeCode());
		// The duplicate check runs after the caller's objects are filled but before anything is
		// written, so a rejected call inserts nothing.
		List<StoreComments> storeCommentsList = storeCommentsMapper.selectByKey(tradeComments);
		if (storeCommentsList.size()!=0) {
			logger.debug("订单已经评论");
			throw new ManagerException("订单已评论");
		}
		storeComments.setCreateTime(date);
		// The comment and the score row are written before any picture is uploaded.
		storeCommentsMapper.insertSelective(storeComments);
		tbSnsStoreTradeScoreMapper.insertSelective(tbSnsStoreTradeScore);
		
		// A null list skips pictures entirely; an empty list runs the loop zero times.
		if (pictures!=null) {
			
			try {
				for (Picture p : pictures) {
					
					// Each picture is uploaded with the size list from UserHeadPictureSize. The
					// picture returned by upload replaces p, and its path and id are stored
					// against the trade code.
					p.setPictureSizes(UserHeadPictureSize.list());
					p = pictureService.upload(p, p.getData());
					TbSnsStoreCommentPicture tbSnsStoreCommentPicture = new TbSnsStoreCommentPicture();
					tbSnsStoreCommentPicture.setTradeCode(storeComments.getTradeCode());
					tbSnsStoreCommentPicture.setPicture(p.getPath());
					tbSnsStoreCommentPicture.setPictureId(p.getId());
					tbSnsStoreCommentPictureMapper.insertSelective(tbSnsStoreCommentPicture);
				}
			} catch (Exception e) {
				logger.error("upload..{}", e);
				// Any failure in an upload or a picture insert stops the loop, so earlier pictures
				// stay stored and later ones are skipped. The error surfaces as MapperException,
				// and the trade is then not marked as commented.
				throw new MapperException(e);
			}
		}
	
		tradeNewService.comment(tradeNew);   //标记订单已评论
	}
	
	/**
	 * Pages a user's comments with only userId as the filter. Unlike findPageByStoreId, it does
	 * not attach pictures or trade scores.
	 */
	public Pagination<StoreComments> findPageByUserId(Pagination<StoreComments> pagination ,Long userId){
		
		StoreComments storeComments = new StoreComments();
		storeComments.setUserId(userId);
		
		int rows = storeCommentsMapper.countByKey(storeComments);
		Pagination<StoreComments> resultPage = new Pagination<StoreComments>(
				rows);
		resultPage.setCurrentPage(pagination.getCurrentPage());
		try {
			List<StoreComments> storeCommentsList = storeCommentsMapper.selectPageByKey(resultPage, storeComments);
			resultPage.setContent(storeCommentsList);
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return resultPage;
		
	}

	/**
	 * For each store, score = share of its trade scores equal to COMMENT_A, in percent (as the app
	 * shows it). For example, 30 of 40 gives 75.
	 */
	@Override
	public void scoreJob() {
		
		// An empty Store criteria is passed to findByKey to load the stores to score.
		List<Store> storeList = storeService.findByKey(new Store());
		for (Store store : storeList) {
			TbSnsStoreTradeScore tbSnsStoreTradeScore = new TbSnsStoreTradeScore();
			tbSnsStoreTradeScore.setStoreId(store.getId());
			// The same criteria object is counted twice: first with only storeId, giving all trade
			// scores, then with score set to COMMENT_A's id as a float, giving the matching ones.
			Integer commentAll = tbSnsStoreTradeScoreMapper.countByKey(tbSnsStoreTradeScore);
			tbSnsStoreTradeScore.setScore(SnsEnum.COMMENT_A.getId().floatValue());
			Integer commentA = tbSnsStoreTradeScoreMapper.countByKey(tbSnsStoreTradeScore);
			// A store with no trade scores, or with none matching COMMENT_A, is skipped and keeps
			// its previously stored score; this also avoids dividing by zero.
			if (commentAll==0||commentA==0) {
				continue;
			}
			// The cast applies to commentA before the multiplication, so the arithmetic is
			// floating point: 1 of 3 gives 100/3, about 33.33, rather than an integer 33.
			Float score = (float)commentA*100/commentAll;
			StoreScore storeScore = new StoreScore();
			storeScore.setStoreId(store.getId());
			// The store's first StoreScore row is loaded and then updated with the new score. The
			// store must already have such a row, because get(0) throws IndexOutOfBoundsException
			// on an empty list.
			storeScore =  storeScoreService.findByKey(storeScore).get(0);
			storeScore.setScore(score);
			storeScoreService.update(storeScore);
		}
		
	}
	
}
