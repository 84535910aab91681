/*
 * Manages platform users over a set of mappers, plus picture and SMS services. The registration
 * paths (both save overloads and both signup overloads) insert the user row first. They then read
 * userInfo.getId() to create the rows keyed to that user: base info, account, points, and in some
 * paths a head picture and a bank row. Lookups and checks by login name, mobile or email count a
 * match only when exactly one row comes back. Deletion, lock and unlock change flag fields with
 * selective updates rather than removing rows. Passwords are stored and compared as
 * DigestUtils.md5Hex digests of the plain text.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.LoginNameExistException;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DigestUtils;
import com.rallavia.platform.dal.user.mapper.AccountBankMapper;
import com.rallavia.platform.dal.user.mapper.AccountMapper;
import com.rallavia.platform.dal.user.mapper.LevelMapper;
import com.rallavia.platform.dal.user.mapper.PointMapper;
import com.rallavia.platform.dal.user.mapper.TbUserMapMapper;
import com.rallavia.platform.dal.user.mapper.UserBaseInfoMapper;
import com.rallavia.platform.dal.user.mapper.UserHeadPictureMapper;
import com.rallavia.platform.dal.user.mapper.UserInfoMapper;
import com.rallavia.platform.dal.user.mapper.UserInfoViewMapper;
import com.rallavia.platform.domain.picture.PictureType;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.sms.entity.SmsMessage;
import com.rallavia.platform.domain.user.AccountStatus;
import com.rallavia.platform.domain.user.UserHeadPictureSize;
import com.rallavia.platform.domain.user.UserInfoEnum;
import com.rallavia.platform.domain.user.UserInfoIsDel;
import com.rallavia.platform.domain.user.UserInfoType;
import com.rallavia.platform.domain.user.entity.Account;
import com.rallavia.platform.domain.user.entity.AccountBank;
import com.rallavia.platform.domain.user.entity.Point;
import com.rallavia.platform.domain.user.entity.TbUserMap;
import com.rallavia.platform.domain.user.entity.UserBaseInfo;
import com.rallavia.platform.domain.user.entity.UserHeadPicture;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.domain.user.view.UserInfoView;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.platform.facade.picture.PictureService;
import com.rallavia.platform.facade.sms.SmsMessageService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean userInfoService and tagged for Hessian under the name userInfo.
 * The only instance state is the injected collaborators and the logger, so one instance can serve
 * concurrent calls.
 */
@Service("userInfoService")
@HessianService(value = "userInfo")
public class UserInfoServiceImpl implements UserInfoService{
	
	/**
	 * Each mapper below reads or writes one table's rows for a user; the bank, account, point,
	 * base info and head picture rows are all looked up by user id.
	 */
	@Autowired
	private AccountBankMapper accountBankMapper;

	@Autowired
	private AccountMapper accountMapper;

	@Autowired
	private LevelMapper levelMapper;

	@Autowired
	private PictureService pictureService;
	
	@Autowired
	private PointMapper pointMapper;

	@Autowired
	SmsMessageService smsMessageService;
	
	@Autowired
	private TbUserMapMapper tbUserMapMapper;
	
	@Autowired
	private UserBaseInfoMapper userBaseInfoMapper;
	
	@Autowired
	private UserHeadPictureMapper userHeadPictureMapper;
	
	@Autowired
	private UserInfoMapper userInfoMapper;
	
	@Autowired
	UserInfoViewMapper userInfoViewMapper;
	
	
	
	/**
	 * Keyed to the interface class, so this class's log lines appear under the UserInfoService
	 * logger name.
	 */
	private Logger logger = LoggerFactory.getLogger(UserInfoService.class);
	
	/**
	 * Creates a user from scratch with default flags, an empty base info row, an empty head
	 * picture row, a zero account and zero points. The caller's object is changed in place and
	 * returned, so it comes back holding the digest instead of the plain password.
	 */
	@Override
	public UserInfo save(UserInfo userInfo){
		
			userInfo.setIsDelId(UserInfoIsDel.NORMAL.getId());
			userInfo.setIsDel(UserInfoIsDel.NORMAL.getName());
			userInfo.setStatus(UserInfoEnum.STATUS_ENABLE.getName());
			userInfo.setStatusId(UserInfoEnum.STATUS_ENABLE.getId());
			userInfo.setIsDelId(UserInfoIsDel.NORMAL.getId());
			userInfo.setIsDel(UserInfoIsDel.NORMAL.getName());
			userInfo.setCreateTime(new Date());
			
			// The caller must pass the plain password; a value that is already a digest would be
			// digested again and no later checkPassword call would match it.
			String password = DigestUtils.md5Hex(userInfo.getPassword());
			userInfo.setPassword(password);
			
			// Every dependent row below takes its user id from userInfo after this insert, so they
			// rely on the insert leaving the generated key on the object.
			userInfoMapper.insert(userInfo);

			logger.debug("save..id..{}",userInfo.getId());
			
			//初始化用户基本信息
			UserBaseInfo userBaseInfo = new UserBaseInfo();
			userBaseInfo.setUserId(userInfo.getId());
	
			userBaseInfoMapper.insert(userBaseInfo);
			// 初始化用户头像信息
			UserHeadPicture userHeadPicture = new UserHeadPicture();
			userHeadPicture.setUserId(userInfo.getId());
			userHeadPicture.setCreateTime(new Date());
			userHeadPictureMapper.insert(userHeadPicture);
			// 初始化用户账户数据			
			Account account = new Account();
			account.setUserId(userInfo.getId());
			// BigDecimal.valueOf(0.00) goes through Double.toString, giving "0.0" with scale 1,
			// whereas signup uses new BigDecimal(0) with scale 0; both compare equal to zero with
			// compareTo.
			account.setBalance(BigDecimal.valueOf(0.00));
			account.setStatus(AccountStatus.NORMAL.getName());
			account.setStatusId(AccountStatus.NORMAL.getId());
			account.setCreateTime(new Date());
			accountMapper.insert(account);		
			// 初始化用户积分信息
			Point point = new Point();
			point.setBalance(0);
			point.setUserId(userInfo.getId());
			pointMapper.insert(point);
			
		return userInfo;
	}

	/**
	 * Same creation sequence as the single-entity save, but it takes the base info and optional
	 * bank details from the wrapper and also zeroes the store count. Any exception is logged and
	 * rethrown as MapperException. Rows inserted before the failing step are not removed by this
	 * method.
	 */
	@Override
	public UserInfoWrap save(UserInfoWrap userInfoWrap) {
	 try{
			UserInfo userInfo = userInfoWrap.getUserInfo();
			userInfo.setIsDelId(UserInfoIsDel.NORMAL.getId());
			userInfo.setIsDel(UserInfoIsDel.NORMAL.getName());
			userInfo.setStatus(UserInfoEnum.STATUS_ENABLE.getName());
			userInfo.setStatusId(UserInfoEnum.STATUS_ENABLE.getId());
			userInfo.setCreateTime(new Date());
			userInfo.setStoreNumber(0);//门店总数置0
			String password = DigestUtils.md5Hex(userInfo.getPassword());
			userInfo.setPassword(password);
			
			userInfoMapper.insert(userInfo);

			logger.debug("save..id..{}",userInfo.getId());
			
			//初始化用户基本信息
			UserBaseInfo userBaseInfo = userInfoWrap.getUserBaseInfo();
			userBaseInfo.setUserId(userInfo.getId());
			
			userBaseInfoMapper.insert(userBaseInfo);
			// 初始化用户头像信息
			UserHeadPicture userHeadPicture = new UserHeadPicture();
			userHeadPicture.setUserId(userInfo.getId());
			userHeadPicture.setCreateTime(new Date());
			userHeadPictureMapper.insert(userHeadPicture);
			// 初始化用户账户数据			
			Account account = new Account();
			account.setUserId(userInfo.getId());
			account.setBalance(BigDecimal.valueOf(0.00));
			account.setStatus(AccountStatus.NORMAL.getName());
			account.setStatusId(AccountStatus.NORMAL.getId());
			account.setCreateTime(new Date());
			accountMapper.insert(account);	
			
			//如果账号信息录入
			if(userInfoWrap.getAccountBank() != null){
				userInfoWrap.getAccountBank().setUserId(userInfo.getId());
				accountBankMapper.insert(userInfoWrap.getAccountBank());
			}else{
				AccountBank accountBank = new AccountBank();
				accountBank.setUserId(userInfo.getId());
				accountBankMapper.insert(accountBank);
			}
			
			// 初始化用户积分信息
			Point point = new Point();
			point.setBalance(0);
			point.setUserId(userInfo.getId());
			pointMapper.insert(point);
			
			return userInfoWrap;
		
	 }catch(Exception e){
		 logger.error("save..{}", e);
		 e.printStackTrace();
		 throw new MapperException(e);
	 }
	
	}
	
	
	
	
	/**
	 * Soft delete: the rows are loaded first and only the delete flag is changed on each. Ids that
	 * match no row are skipped without error, and each row costs one update statement.
	 */
	@Override
	public void delete(Long[] ids) {
		try{
			List<UserInfo> userInfos = this.userInfoMapper.select(ids);
			for (UserInfo userInfo:userInfos){
				userInfo.setIsDelId(UserInfoEnum.IS_DELTE_Y.getId());
				userInfo.setIsDel(UserInfoEnum.IS_DELTE_Y.getName());
				userInfoMapper.updateByPrimaryKeySelective(userInfo);
			}
						
		}catch(Exception e){
			logger.error("delete..{}", e);	
			throw new MapperException(e);
		}
	}

	/**
	 * Returns whatever the mapper yields for the key; only mapper exceptions are translated to
	 * MapperException.
	 */
	@Override
	public UserInfo find(Long id) {
		try{
			UserInfo userInfo = userInfoMapper.selectByPrimaryKey(id);
			return userInfo;
		}catch(Exception e){
			logger.error("find..{}", e);	
			throw new MapperException(e);
		}
	}

	@Override
	public List<UserInfo> find(Long[] ids) {
		try{
			return userInfoMapper.select(ids);
		}catch(Exception e){
			logger.error("find..{}", e);	
			throw new MapperException(e);
		}
	}

	/**
	 * Writes through the selective primary-key update. The password is written exactly as given,
	 * so callers changing it should use updatePassword, which digests it first.
	 */
	@Override
	public void update(UserInfo userInfo) {
		try{
			this.userInfoMapper.updateByPrimaryKeySelective(userInfo);
		}catch(Exception e){
			logger.error("update..{}", e);	
			throw new MapperException(e);
		}
	}
	
	/**
	 * The debug line reads userInfo.getParentId() outside the try block, so a null argument
	 * surfaces as a plain NullPointerException rather than MapperException.
	 */
	@Override
	public List<UserInfo> findByKey(UserInfo userInfo) {
		logger.debug("findByKey..{}", userInfo.getParentId());
		List<UserInfo> userInfos = new ArrayList<>();
		try{
			userInfos = userInfoMapper.selectByKey(userInfo);
			logger.debug("userInfos..{}", userInfos.size());
			return userInfos;
		}catch(Exception e){
			logger.error("findByKey..{}", e);	
			throw new MapperException(e);
		}
	}

	/**
	 * Loads the row and flips its delete flag. If the lookup yields null, the setter throws and
	 * the caller gets MapperException.
	 */
	@Override
	public void delete(Long id) {
		try{
			UserInfo userInfo = userInfoMapper.selectByPrimaryKey(id);
			userInfo.setIsDelId(UserInfoEnum.IS_DELTE_Y.getId());
			userInfo.setIsDel(UserInfoEnum.IS_DELTE_Y.getName());
			
			userInfoMapper.updateByPrimaryKeySelective(userInfo);
			
		}catch(Exception e){
			logger.error("delete..{}", e);	
			throw new MapperException(e);
		}
	}

	
	/**
	 * Updates the user row, then the base info row. The wrapper's base info is matched to its
	 * stored row by user id, and its sex text is set from sexId.
	 */
	@Override
	public void update(UserInfoWrap userInfoWrap) {
		try{
			this.userInfoMapper.updateByPrimaryKeySelective(userInfoWrap.getUserInfo());
			UserBaseInfo userBaseInfo = userBaseInfoMapper.selectByUserId(userInfoWrap.getUserInfo().getId());
			// Only the female and male ids set the text; any other sexId leaves the wrapper's sex
			// field as the caller sent it.
			if(UserInfoEnum.SEX_F.getId() == userInfoWrap.getUserBaseInfo().getSexId()){
				userInfoWrap.getUserBaseInfo().setSex(UserInfoEnum.SEX_F.getName());
			}else if(UserInfoEnum.SEX_M.getId() == userInfoWrap.getUserBaseInfo().getSexId()){
				userInfoWrap.getUserBaseInfo().setSex(UserInfoEnum.SEX_M.getName());
			}
			// The incoming base info is identified by user id, not by its own key, so the stored
			// row's primary key is copied over before the primary-key update. With no stored row,
			// userBaseInfo is null, this throws, and the user row has already been updated.
			userInfoWrap.getUserBaseInfo().setId(userBaseInfo.getId());
			userBaseInfoMapper.updateByPrimaryKeySelective(userInfoWrap.getUserBaseInfo());
		}catch(Exception e){
			logger.error("update..{}", e);	
			throw new MapperException(e);
		}
		
	}

	/**
	 * Counts first, to size the Pagination, then copies the caller's page size and current page
	 * before fetching that page. The count runs outside the try, so its failures are not wrapped;
	 * only the page query is.
	 */
	@Override
	public Pagination<UserInfo> findPageByKey(Pagination<UserInfo> pagination, UserInfo userInfo) {
		int rows = userInfoMapper.countByKey(userInfo);
		Pagination<UserInfo> page = new Pagination<UserInfo>(rows);
		page.setPageSize(pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try{
			List<UserInfo> userInfos = userInfoMapper.selectPageByKey(page,userInfo);
			page.setContent(userInfos);
		}catch(Exception e){
			logger.error("findPageByKey..{}", e);	
			throw new MapperException(e);
		}
		return page;
	}

	/**
	 * Returns the user only when exactly one row has this login name. Zero rows and duplicates,
	 * for example two rows sharing a name, both give null.
	 */
	@Override
	public UserInfo findByLoginName(String loginName) {	
		UserInfo userInfo = new UserInfo();
		userInfo.setLoginName(loginName);
		
		List<UserInfo > userInfos  = userInfoMapper.selectByLoginName(loginName);
		
		if(userInfos.size() == 1){
			return userInfos.get(0);
		}
		return null;
	}

	/**
	 * Same exactly-one rule as findByLoginName, applied to the mobile number.
	 */
	@Override
	public UserInfo findByMobile(String mobile) {
		UserInfo userInfo = new UserInfo();
		userInfo.setMobile(mobile);
		
		List<UserInfo> userInfos  = userInfoMapper.selectByMobile(mobile);
		
		if(userInfos.size() == 1){
			return userInfos.get(0);
		}
		return null;
	}

	/**
	 * Same exactly-one rule, applied to the email address.
	 */
	@Override
	public UserInfo findByEmail(String email) {
		UserInfo userInfo = new UserInfo();
		userInfo.setEmail(email);		
		
		List<UserInfo> userInfos  = userInfoMapper.selectByEmail(email);
		
		if(userInfos.size() == 1){
			return userInfos.get(0);
		}
		return null;
	}
	/**
	 * Digests the plain password on the caller's object, so the object holds the digest
	 * afterwards, then writes it with the selective update.
	 */
	@Override
	public void updatePassword(UserInfo userInfo) {
		try{
			String password = DigestUtils.md5Hex(userInfo.getPassword());
			userInfo.setPassword(password);
			userInfoMapper.updateByPrimaryKeySelective(userInfo);
		}catch(Exception e){
			logger.error("updatePassword..{}", e);	
			throw new MapperException(e);
		}
		
	}

	
	/**
	 * Digests the candidate password and compares it with the stored digest of the row with the
	 * same id. A missing row or a null stored password throws inside the try and reaches the
	 * caller as MapperException, not false.
	 */
	@Override
	public boolean checkPassword(UserInfo userInfo) {		
		UserInfo user;
		try{
			String password = DigestUtils.md5Hex(userInfo.getPassword());		
			user = userInfoMapper.selectByPrimaryKey(userInfo.getId());
			logger.debug("user..{}", user.getId());
			
			if(user.getPassword().equals(password)){
				return true;
			}
			return false;

		}catch(Exception ex){
			logger.error("checkPassword..{}", ex);	
			throw new MapperException(ex);
		}
	}
	
	/**
	 * Same steps as updatePassword. The return value is the constant 1 whenever no exception
	 * occurs, not a count of updated rows.
	 */
	@Override
	@Deprecated
	public int updateNewPassword(UserInfo userInfo) {		
		try{
			String password = DigestUtils.md5Hex(userInfo.getPassword());		
			logger.debug("updateNewPassword..{}", userInfo.getId());
			userInfo.setPassword(password);
			
			userInfoMapper.updateByPrimaryKeySelective(userInfo);
			
			return 1;
		}catch(Exception ex){
			logger.error("checkPassword..{}", ex);	
			throw new MapperException(ex);
		}
	}

	
	/**
	 * Assembles the wrapper without a try block, so mapper errors propagate unwrapped. Base info
	 * and head picture are set to whatever the mapper returns. Point and account are filtered by
	 * user id, only the first match is used, and each is left unset when none is found.
	 */
	@Override
	public UserInfoWrap findWrap(Long id) {
		
		UserInfoWrap userInfoWrap = new UserInfoWrap();
		UserInfo userInfo = userInfoMapper.selectByPrimaryKey(id);		
		userInfoWrap.setUserInfo(userInfo);
		
		UserBaseInfo userBaseInfo = userBaseInfoMapper.selectByUserId(id);
		userInfoWrap.setUserBaseInfo(userBaseInfo);
		
		Point point = new Point();
		point.setUserId(id);
		List<Point> points = pointMapper.selectByKey(point);
		
		if(points.size()>0){
			userInfoWrap.setPoint(points.get(0));
		}
		
		UserHeadPicture userHeadPicture = userHeadPictureMapper.selectByUserId(id);
		userInfoWrap.setUserHeadPicture(userHeadPicture);
		
		Account account = new Account();
		account.setUserId(id);
		List<Account> accounts = accountMapper.selectByKey(account);
		
		if(accounts.size() > 0 ){
			userInfoWrap.setAccount(accounts.get(0));
		}
	
		return userInfoWrap;
	}

	/**
	 * Same count-then-page flow as findPageByKey for UserInfo, with the same filter object used
	 * for both queries.
	 */
	@Override
	public Pagination<UserInfo> findSubPageByKey(Pagination<UserInfo> pagination, UserInfo userInfo) {
		//1. 统计用户数量
		int rows = userInfoMapper.countByKey(userInfo);
		Pagination<UserInfo> page = new Pagination<UserInfo>(rows);

		page.setPageSize(pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try{
			//2.查询记录
			List<UserInfo> userInfos = userInfoMapper.selectPageByKey(page,userInfo);
			//3.封装返回
			page.setContent(userInfos);
		}catch(Exception e){
			logger.error("findPageByKey..{}", e);	
			throw new MapperException(e);
		}
		
		return page;
	}
	@Override
	public boolean check(String loginName, int type) {
		return false;
	}

	/**
	 * 发送验证码短信
	 *
	 */
	@Override
	public String sendVerificationCodeSMS(String mobile){
		SmsMessage smsMessage = new SmsMessage();
		smsMessage.setMobile(mobile);
		
		String code = smsMessageService.findCode();
		
		String details = "您的手机验证码：" +code +"【示例平台】" ;
		smsMessage.setDetails(details);
		smsMessageService.send(smsMessage);
		return code;		
	}

	/**
	 * Requires exactly one user with this mobile, matched through the selectByKey filter. With
	 * zero or several matches, ManagerException is thrown before any code is fetched or sent;
	 * otherwise it behaves like sendVerificationCodeSMS with a different message text.
	 */
	@Override
	public String sendVerificationCodeSMSByMobile(String mobile) {
		UserInfo userInfo = new UserInfo();
		userInfo.setMobile(mobile);
		
		List<UserInfo> userInfos  = userInfoMapper.selectByKey(userInfo);
		
		if(userInfos.size() != 1){
			throw new ManagerException("用户不存在");
		}
		
		SmsMessage smsMessage = new SmsMessage();
		smsMessage.setMobile(mobile);
		
		String code = smsMessageService.findCode();
		
		String details = "您的手机验证码为："+ code +",谢谢。【示例平台】" ;
		smsMessage.setDetails(details);
		smsMessageService.send(smsMessage);
		return code;
	}

	/**
	 * Paged search over the user view. Here the page size is also passed to the Pagination
	 * constructor alongside the row count, before being set again.
	 */
	@Override
	public Pagination<UserInfoView> findPageByKey(Pagination<UserInfoView> pagination,
			UserInfoView userInfoView) {
		int rows = userInfoViewMapper.countByKey(userInfoView);
		Pagination<UserInfoView> page = new Pagination<UserInfoView>(rows,pagination.getPageSize());
		page.setPageSize(pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try{
			List<UserInfoView> userInfoViews = this.userInfoViewMapper.selectPageByKey(page, userInfoView);
			page.setContent(userInfoViews);
		}catch(Exception e){
			logger.error("findPageByKey..{}", e);	
			throw new MapperException(e);
		}
		return page;
	}

	/**
	 * Reads one view row by id. Mapper exceptions are logged, printed and rethrown as
	 * MapperException.
	 */
	@Override
	public UserInfoView findUserInfoView(Long id) {
		UserInfoView userInfoView = null;
		try{
			userInfoView = this.userInfoViewMapper.selectByPrimaryKey(id);
		}catch(Exception ex){			
			logger.error("findPageByKey..{}", ex);	
			ex.printStackTrace();
			throw new MapperException(ex);
		}
		return userInfoView;
	}

	/**
	 * Builds a new object holding only the id and the disabled status, so it relies on the
	 * selective update to leave every other column untouched. No existence check is made first.
	 */
	@Override
	public void lock(Long id) {
		try{
			UserInfo userInfo = new UserInfo();
			userInfo.setId(id);
			userInfo.setStatus(UserInfoEnum.STATUS_DISABLE.getName());
			userInfo.setStatusId(UserInfoEnum.STATUS_DISABLE.getId());
			userInfoMapper.updateByPrimaryKeySelective(userInfo);
		}catch(Exception ex){			
			logger.error("lock..{}", ex);	
			ex.printStackTrace();
			throw new MapperException(ex);
		}
	}

	/**
	 * Unlike lock(Long), this loads the rows first, so only ids that exist are updated, one
	 * statement per row.
	 */
	@Override
	public void lock(Long[] ids) {
		try{
			List<UserInfo> userInfos = this.userInfoMapper.select(ids);
			for (UserInfo userInfo:userInfos){
				userInfo.setStatusId(UserInfoEnum.STATUS_DISABLE.getId());
				userInfo.setStatus(UserInfoEnum.STATUS_DISABLE.getName());
				userInfoMapper.updateByPrimaryKeySelective(userInfo);
			}
						
		}catch(Exception e){
			logger.error("delete..{}", e);	
			throw new MapperException(e);
		}
		
	}

	/**
	 * Mirror of lock(Long) with the enabled status; it also does no existence check.
	 */
	@Override
	public void unlock(Long id) {
		try{
			UserInfo userInfo = new UserInfo();
			userInfo.setId(id);
			userInfo.setStatus(UserInfoEnum.STATUS_ENABLE.getName());
			userInfo.setStatusId(UserInfoEnum.STATUS_ENABLE.getId());
			userInfoMapper.updateByPrimaryKeySelective(userInfo);
		}catch(Exception ex){			
			logger.error("unlock..{}", ex);	
			ex.printStackTrace();
			throw new MapperException(ex);
		}
	}

	/**
	 * Mirror of lock(Long[]) with the enabled status.
	 */
	@Override
	public void unlock(Long[] ids) {
		try{
			List<UserInfo> userInfos = this.userInfoMapper.select(ids);
			for (UserInfo userInfo:userInfos){
				userInfo.setStatusId(UserInfoEnum.STATUS_ENABLE.getId());
				userInfo.setStatus(UserInfoEnum.STATUS_ENABLE.getName());
				userInfoMapper.updateByPrimaryKeySelective(userInfo);
			}
						
		}catch(Exception e){
			logger.error("delete..{}", e);	
			throw new MapperException(e);
		}
		
	}

	/**
	 * Passes silently when the user has a base info row, an account row and a bank row, checked in
	 * that order. The first one missing throws ManagerException with its own message. Users
	 * created through signup get no bank row, so they fail the third check until one is added.
	 */
	@Override
	public void userInfoAudit(UserInfo userInfo) {
		try
		{	
			UserInfo info = userInfoMapper.selectByPrimaryKey(userInfo.getId());
			//判断是否录入用户基本信息
			UserBaseInfo userBaseInfo = userBaseInfoMapper.selectByUserId(info.getId());
			if(userBaseInfo == null){
				throw new ManagerException("用户基本信息异常");
			}
			//判断是否账户信息录入
			Account account = accountMapper.selectByUserId(info.getId());
			
			if(account == null){
				throw new ManagerException("用户账户信息不存在");
			}
			
			//判断是否是否已经录入银行账户信息
			AccountBank accountBank = accountBankMapper.selectByUserId(info.getId());
			if(accountBank == null){
				throw new ManagerException("账户未绑定银行卡或支付宝");
			}
			
		}catch(ManagerException ex)
		{
			throw ex;
		}catch(Exception ex)
		{
			logger.error("userInfoAudit..{}", ex);
			throw new ManagerException("用户信息异常");
		}
	}

	/**
	 * Resets the password only when exactly one user has this mobile, otherwise throws
	 * ManagerException. The whole loaded row is then written back with its password replaced by
	 * the digest.
	 */
	@Override
	public void resetPasswordByMobile(String mobile, String password) {
		
		List<UserInfo> userInfos  = userInfoMapper.selectByMobile(mobile);
		
		if(userInfos.size() != 1){
			throw new ManagerException("重置密码错误");
		}
		
		String newPassword = DigestUtils.md5Hex(password);
		UserInfo userInfo = userInfos.get(0);
		userInfo.setPassword(newPassword);
		userInfoMapper.updateByPrimaryKeySelective(userInfo);
		
	}

	/**
	 * Same exactly-one rule and reset steps as resetPasswordByMobile, keyed by email.
	 */
	@Override
	public void resetPasswordByEmail(String email, String password) {
		List<UserInfo> userInfos  = userInfoMapper.selectByEmail(email);
		
		if(userInfos.size() != 1){
			throw new ManagerException("重置密码错误");
		}
		
		String newPassword = DigestUtils.md5Hex(password);
		UserInfo userInfo = userInfos.get(0);
		userInfo.setPassword(newPassword);
		userInfoMapper.updateByPrimaryKeySelective(userInfo);
		
	}

	/**
	 * True only for exactly one match, so both no match and two or more matches return false.
	 */
	@Override
	public boolean checkLoginName(String loginName) {		
		List<UserInfo> userInfos  = userInfoMapper.selectByLoginName(loginName);
		if(userInfos.size() == 1){
			return true;
		}
		return false;
	}

	/**
	 * Same exactly-one rule, by email.
	 */
	@Override
	public boolean checkEmail(String email) {
		List<UserInfo> userInfos  = userInfoMapper.selectByEmail(email);
		if(userInfos.size() == 1){
			return true;
		}
		return false;
	}

	/**
	 * Same exactly-one rule, by mobile.
	 */
	@Override
	public boolean checkMobile(String mobile) {
		List<UserInfo> userInfos  = userInfoMapper.selectByMobile(mobile);
		if(userInfos.size() == 1){
			return true;
		}
		return false;
	}

	/**
	 * Self-registration. Each of login name, mobile and email is checked only when non-null, in
	 * that order. The first one already present throws LoginNameExistException, whichever field it
	 * is. Unlike save, it inserts no head picture or bank row and sets only the status id, with
	 * the other columns going through insertSelective.
	 */
	@Override
	public void signup(UserInfo userInfo) {		
		
		if(userInfo.getLoginName() != null && userInfoMapper.selectByLoginName(userInfo.getLoginName()).size() == 1){
			throw new LoginNameExistException("登录名存在");
		}		
		
		if(userInfo.getMobile() != null && userInfoMapper.selectByMobile(userInfo.getMobile()).size() == 1){
			throw new LoginNameExistException("手机号码存在");
		}
		
		if(userInfo.getEmail() != null && userInfoMapper.selectByEmail(userInfo.getEmail()).size() == 1){
			throw new LoginNameExistException("邮箱存在");
		}	
		
		//密码加密
		String password = DigestUtils.md5Hex(userInfo.getPassword());
		userInfo.setPassword(password);
		userInfo.setStatusId(UserInfoEnum.STATUS_ENABLE.getId());		
		userInfo.setCreateTime(new Date());
		
		//初始化用户数据
		userInfoMapper.insertSelective(userInfo);		
		//初始化用户基本信息
		UserBaseInfo userBaseInfo = new UserBaseInfo();
		userBaseInfo.setUserId(userInfo.getId());
		userBaseInfoMapper.insertSelective(userBaseInfo);		
		//初始化用户账户数据
		Account account = new Account();
		account.setBalance(new BigDecimal(0));
		account.setUserId(userInfo.getId());
		accountMapper.insertSelective(account);	
		//初始化用户积分数据
		Point point = new Point();
		point.setBalance(0);
		point.setUserId(userInfo.getId());
		pointMapper.insertSelective(point);
	}

	/**
	 * Wrapper form of signup. Only the mobile is checked for duplicates, and the caller's base
	 * info must be non-null; otherwise a NullPointerException escapes after the user row is
	 * inserted.
	 */
	@Override
	public void signup(UserInfoWrap userInfoWrap) {		
		
		if(userInfoWrap.getUserInfo().getMobile() != null && userInfoMapper.selectByMobile(userInfoWrap.getUserInfo().getMobile()).size() == 1){
			throw new LoginNameExistException("手机号码存在");
		}
		
		//密码加密
		String password = DigestUtils.md5Hex(userInfoWrap.getUserInfo().getPassword());
		userInfoWrap.getUserInfo().setPassword(password);
		userInfoWrap.getUserInfo().setStatusId(UserInfoEnum.STATUS_ENABLE.getId());		
		userInfoWrap.getUserInfo().setCreateTime(new Date());
		
		//初始化用户数据
		userInfoMapper.insertSelective(userInfoWrap.getUserInfo());		
		//初始化用户基本信息
		UserBaseInfo userBaseInfo = userInfoWrap.getUserBaseInfo();
		// The user id comes from the wrapped UserInfo after insertSelective, so it relies on that
		// insert leaving the generated key on the object.
		userBaseInfo.setUserId(userInfoWrap.getUserInfo().getId());
		userBaseInfoMapper.insertSelective(userBaseInfo);		
		//初始化用户账户数据
		Account account = new Account();
		account.setBalance(new BigDecimal(0));
		account.setUserId(userInfoWrap.getUserInfo().getId());
		accountMapper.insertSelective(account);	
		//初始化用户积分数据
		Point point = new Point();
		point.setBalance(0);
		point.setUserId(userInfoWrap.getUserInfo().getId());
		pointMapper.insertSelective(point);
	}

	/**
	 * 用于用户头像上传
	 */
	@Override
	public UserHeadPicture uploadHeadPicture(Picture picture,String file,Long userId) {
		try{
			logger.debug("{},{}", JsonUtil.beanToJson(picture),file);
			picture.setTypeId(PictureType.USER_HEAD_PICTURE.getId());
			picture.setType(PictureType.USER_HEAD_PICTURE.getName());
			picture.setPictureSizes(UserHeadPictureSize.list());
			Picture picturex = pictureService.upload(picture, file);
			UserHeadPicture userHeadPicture = new UserHeadPicture();
			UserHeadPicture userHeadPictures = userHeadPictureMapper.selectByUserId(userId);
			if(userHeadPictures != null){
				userHeadPicture.setId(userHeadPictures.getId());
				userHeadPicture.setPicture(picturex.getPath());
				userHeadPicture.setPictureId(picturex.getId());
				userHeadPictureMapper.updateByPrimaryKeySelective(userHeadPicture);
			}else{
				userHeadPicture =  new UserHeadPicture();
				userHeadPicture.setUserId(userId);		
				userHeadPicture.setPicture(picturex.getPath());
				userHeadPicture.setPictureId(picturex.getId());
				userHeadPictureMapper.insertSelective(userHeadPicture);
			}
			return userHeadPicture;
			
		}catch(Exception e){
			logger.error("upload..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Stamps the creation time and inserts the mapping; no existing row is looked up here, so
	 * calling it twice with the same data inserts two rows.
	 */
	@Override
	public void saveOrUpdateUserMap(TbUserMap tbUserMap) {
		tbUserMap.setCreateTime(new Date());
		tbUserMapMapper.insertSelective(tbUserMap);
	}
	
	/**
	 * 查找门店帐号
	 * @param userInfo
	 * @return
	 */
	@Override
	public List<UserInfo> findStoreUser(UserInfo userInfo) {
		List<UserInfo> userInfos = null;
		try{
			userInfo.setType(UserInfoType.USER_B_SUB.getName());
			userInfo.setTypeId(UserInfoType.USER_B_SUB.getId());
			userInfos  = userInfoMapper.selectByKey(userInfo);
		}catch(Exception e){			
			logger.error("findStoreUser..{}", e);	
			e.printStackTrace();
			throw new MapperException(e);
		}
		return userInfos;
		
	}

	/**
	 * 查找商家帐号
	 * @param userInfo
	 * @return
	 */
	@Override
	public List<UserInfo> findBusinessUser(UserInfo userInfo) {
		List<UserInfo> userInfos = null;
		try{
			userInfo.setType(UserInfoType.USER_B.getName());
			userInfo.setTypeId(UserInfoType.USER_B.getId());
			userInfos  = userInfoMapper.selectByKey(userInfo);
		}catch(Exception e){			
			logger.error("findStoreUser..{}", e);	
			e.printStackTrace();
			throw new MapperException(e);
		}
		return userInfos;
	}

}
