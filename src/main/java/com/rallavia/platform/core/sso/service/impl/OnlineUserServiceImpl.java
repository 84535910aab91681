/*
 * Keeps a record of signed-in sessions in two stores, a cache reached through CacheService and a
 * table reached through OnlineUserMapper, and registers it under the names onlineUser and
 * onlineUserService. Writes and removals touch the cache first and the table second. A cache
 * failure is only logged, while a table failure surfaces as ServiceRuntimeException, so the table
 * is the store a caller can count on. Reads by token id go the other way: getOnlineUser tries the
 * cache, falls back to the table and puts a found row back into the cache, and checkOnlineState
 * builds on that read. Refreshes run on the injected TaskExecutor, and the remaining methods are
 * paged and keyed table operations.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.constants.SsoConstants;
import com.rallavia.platform.common.exception.ServiceRuntimeException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.BaseParam;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sso.mapper.OnlineUserMapper;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.OnlineUserExample;
import com.rallavia.platform.domain.sso.entity.User;
import com.rallavia.platform.domain.sso.result.SsoResult;
import com.rallavia.platform.facade.sso.CacheService;
import com.rallavia.platform.facade.sso.OnlineUserService;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@HessianService(value =  "onlineUser")
@Service(value =  "onlineUserService")
public class OnlineUserServiceImpl implements OnlineUserService {

    private static Logger logger = LoggerFactory.getLogger(OnlineUserServiceImpl.class);

    /**
     * 缓存管理器
     */
    @Autowired
    private CacheService cacheManager;
    @Autowired
    private OnlineUserMapper onlineUserMapper;
    /**
     * Runs UpdateOnlineUserTask; setTaskExecutor replaces it just as setCacheService replaces
     * cacheManager.
     */
    @Autowired
    private TaskExecutor taskExecutor;

    /**
     * Any RuntimeException from the cache write is logged and swallowed, so a cache outage does
     * not stop the record reaching the table; the table write then runs and its
     * ServiceRuntimeException propagates.
     */
    @Override
    public void addOnlineUser(OnlineUser onlineUserDO) throws ServiceRuntimeException {
        try{
            // onlineuserdo加载缓存
            addOnlineUserToCache(onlineUserDO);
        }catch(RuntimeException e){
            logger.error("cache在线用户对象时出\ufffd?", e);
        }
        // onlineuserdo加载数据库
        addOnlineUserToDb(onlineUserDO);
    }

    /**
     * Only DataAccessException is translated here; other runtime exceptions from the mapper pass
     * through unchanged.
     */
    public void saveOnlineUser(OnlineUser onlineUserDO) throws ServiceRuntimeException {
        try{
            onlineUserMapper.saveOnlineUser(onlineUserDO);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("持久化在线用户对象时出错",e);
        }
    }

    /**
     * Returns once the task is handed to the executor, so the caller sees neither completion nor
     * errors; failures inside the task are only logged.
     */
    @Override
    public void syncRefreshOnlineUser(OnlineUser onlineUserDO){
        // 异步更新缓存和数据库
        taskExecutor.execute(new UpdateOnlineUserTask(onlineUserDO));
    }

    public void updateOnlineUser(OnlineUser onlineUserDO) throws ServiceRuntimeException {
        try{
            onlineUserMapper.updateOnlineUser(onlineUserDO);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("database error",e);
        }
    }

    /**
     * Inner (non-static) class so that run can reach the outer instance's cacheManager and
     * updateOnlineUser. It holds the caller's OnlineUser reference, so changes the caller makes
     * before run executes are what get written.
     */
    private class UpdateOnlineUserTask implements Runnable{

        private OnlineUser onlineUserDO;

        public UpdateOnlineUserTask(OnlineUser onlineUserDO){
            this.onlineUserDO = onlineUserDO;
        }

        @Override
        public void run(){
            if(logger.isDebugEnabled()){
                logger.debug("异步更新过期时间begin");
            }
            // The cache update comes first and both calls share one try, so if the cache call
            // throws, the table row is not updated for this refresh; the error is logged and the
            // task ends normally.
            try{
                cacheManager.updateOnlineUser(onlineUserDO.getTokenId(), onlineUserDO);
                updateOnlineUser(onlineUserDO);
            }catch(Exception e){
                logger.error("异步更新过期时间出错", e);
            }
            if(logger.isDebugEnabled()){
                logger.debug("异步更新过期时间end");
            }
        }
    }

    /**
     * This overload removes the cache entry and then the database row.
     */
    @Override
    public void kickOutOnlineUser(User user) throws ServiceRuntimeException {
        // Any Exception from the cache removal is logged only; the table removal still runs and
        // its ServiceRuntimeException propagates as thrown.
        try{
            kickOutOnlineUserFromCache(user);
        }catch(Exception e){
            logger.error("缓存中踢出在线用户出\ufffd?", e);
        }
        kickOutOnlineUserFromDb(user);
    }
    /**
     * Unlike the User overload, every table failure is wrapped here, including a
     * ServiceRuntimeException already thrown by removeOnlineUser, which then arrives nested inside
     * a second one.
     */
    @Override
    public void kickOutOnlineUser(String tokenId) throws ServiceRuntimeException {
        try{
            kickOutExpiredOnlineUserFromCache(tokenId);
        }catch(Exception e){
            logger.error("缓存中踢出在线用户出\ufffd?", e);
        }
        try{
            kickOutOnlineUserFromDb(tokenId);
        }catch(Exception e){
            throw new ServiceRuntimeException("踢出在线用户时出\ufffd?", e);
        }

    }

    public void removeOnlineUser(User user) throws ServiceRuntimeException {
        try{
            onlineUserMapper.removeOnlineUser(user);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("database error",e);
        }
    }

    public void removeOnlineUser(String tokenId) throws ServiceRuntimeException {
        try{
            onlineUserMapper.removeOnlineUserByTokenId(tokenId);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("database error",e);
        }
    }

    /**
     * Builds a probe OnlineUser carrying only loginName and channelId; the token overload below
     * uses the same mapper query and differs only in the field set on the probe.
     */
    public OnlineUser queryOnlineUser(String loginName, String channelId)
            throws ServiceRuntimeException {
        try{
            OnlineUser on = new OnlineUser();
            on.setLoginName(loginName);
            on.setChannelId(channelId);
            return onlineUserMapper.queryOnlineUserDO(on);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("database error",e);
        }
    }

    public OnlineUser queryOnlineUser(String tokenId) throws ServiceRuntimeException {
        try{
            OnlineUser on = new OnlineUser();
            on.setTokenId(tokenId);
            return onlineUserMapper.queryOnlineUserDO(on);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("database error",e);
        }
    }

    public List<OnlineUser> queryExpiredOnlineUserByPage(Date expiredTime, BaseParam baseParam)
            throws ServiceRuntimeException {

        try{
            return onlineUserMapper.queryExpiredOnlineUserByPage(expiredTime, baseParam);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("database error",e);
        }
    }

    @Override
    public Integer queryExpiredOnlineUserCount(OnlineUser onlineUser) throws DataAccessException{
        try{
            return onlineUserMapper.queryExpiredOnlineUserCount(onlineUser);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("database error",e);
        }
    }

    @Override
    public String generateTokenId(User userDO){
        if(userDO == null){
            throw new IllegalArgumentException("参数错误 ");
        }
        // uuid
        String uuid = UUID.randomUUID().toString();
        // md5为ip+customerId+uuid
        return DigestUtils.md5Hex(new StringBuilder(String.valueOf(userDO.getIp())).append(userDO.getCustomer().getCustId())
                .append(uuid).toString());
    }

    /**
     * Returns one of two types: the OnlineUser itself when it is found, otherwise the SsoCodeEnum
     * giving the reason, so callers must test the type. With checkOnlineStateProc as written, the
     * only non-success code is USER_OFF_LINE, and ip is used only for logging.
     */
    @Override
    public Object checkOnlineState(String tokenId, String ip) throws ServiceRuntimeException {
        OnlineUser onlineUser = getOnlineUser(tokenId);
        // 检验状态
        SsoResult.SsoCodeEnum checkResultEnum = checkOnlineStateProc(onlineUser, ip);
        Object checkResult;
        // 获得结果
        if(SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(checkResultEnum.getCode())){
            checkResult = onlineUser;
        }else{
            checkResult = checkResultEnum;
        }

        return checkResult;
    }

    /**
     * Read-through lookup. A cache error is logged and treated as a miss, and any RuntimeException
     * from the table becomes ServiceRuntimeException. A row found in the table is written back to
     * the cache so the next call for this token is served there, and a failure of that write is
     * logged only. Returns null when neither store holds the token; that null is not cached, so
     * each such call reaches the table again.
     */
    public OnlineUser getOnlineUser(String tokenId) throws ServiceRuntimeException {
        OnlineUser onlineUser = null;
        try{
            // 先从缓存中取数据，缓存中没有则从数据库中取
            onlineUser = cacheManager.getOnlineUser(tokenId);
        }catch(RuntimeException e){
            logger.error("从cache取在线用户数据时出错", e);
        }
        if(onlineUser == null){
            try{
                onlineUser = queryOnlineUser(tokenId);
            }catch(RuntimeException e){
                throw new ServiceRuntimeException("从DB取在线用户数据时出错",e);
            }
            if(onlineUser != null){
                try{
                    cacheManager.addOnlineUser(onlineUser);
                }catch(Exception e){
                    logger.error("cache在线用户数据时出\ufffd?", e);
                }
            }
        }
        return onlineUser;
    }

    /*
    * 登陆用户处理过程
    * @param loginUser
    * @param userDO
    * @return
    */
    private SsoResult.SsoCodeEnum checkLoginUserProc(User loginUser, User userDO){
        SsoResult.SsoCodeEnum checkResult;
        if(userDO != null){
            // customer 状态判断
            if(SsoConstants.CUST_STATE_NORMAL.equals(userDO.getCustomer().getCustState())){
                if(SsoConstants.USER_STATE_NORMAL.equals(userDO.getUserState())){
                    if(loginUser.getPassword().equals(userDO.getPassword())){
                        // 用户登录成功
                        checkResult = SsoResult.SsoCodeEnum.SUCCESS;
                    }else{
                        // 密码错误
                        checkResult = SsoResult.SsoCodeEnum.PASSWORD_ERROR;
                    }
                }else if(SsoConstants.USER_STATE_DISABLE.equals(userDO.getUserState())){
                    // 用户被禁用
                    checkResult = SsoResult.SsoCodeEnum.USER_STATE_DISABLE;
                }else{
                    // 用户状态未定义
                    checkResult = SsoResult.SsoCodeEnum.USER_STATE_UNDIFINE;
                }
            }else{
                if(SsoConstants.CUST_STATE_DISABLE.equals(userDO.getCustomer().getCustState())){
                    // customer被禁用
                    checkResult = SsoResult.SsoCodeEnum.CUST_STATE_DISABLE;
                }else if(SsoConstants.CUST_STATE_DELETED.equals(userDO.getCustomer().getCustState())){
                    // customer已注销
                    checkResult = SsoResult.SsoCodeEnum.CUST_STATE_DELETED;
                }else if(SsoConstants.CUST_STATE_INACTIVATE.equals(userDO.getCustomer().getCustState())){
                    // customer未激活
                    checkResult = SsoResult.SsoCodeEnum.CUST_STATE_INACTIVATE;
                }else{
                    // customer状态未定义
                    checkResult = SsoResult.SsoCodeEnum.CUST_STATE_UNDEFINE;
                }
            }
        }else{
            // 用户不存在
            checkResult = SsoResult.SsoCodeEnum.ACCOUNT_NOT_EXIST;
        }
        return checkResult;
    }

    /*
    * 校验在线用户状态
    * @param onlineUserDO
    * @param ip
    * @return
    */
    private SsoResult.SsoCodeEnum checkOnlineStateProc(OnlineUser onlineUserDO, String ip){
        SsoResult.SsoCodeEnum checkResult;
        // Presence of the record is the only test: login and logout times are written to the debug
        // log but not compared with anything.
        if(onlineUserDO != null){
            logger.debug("=======================>checkOnlineStateProc:{}..{}..{}",ip,onlineUserDO.getLoginTime(),onlineUserDO.getLogoutTime());
            checkResult = SsoResult.SsoCodeEnum.SUCCESS;
        }else{
            checkResult = SsoResult.SsoCodeEnum.USER_OFF_LINE;
        }
        return checkResult;
    }

     /*
     * onlineuserdo加载缓存
     * @param onlineUserDO
     */
    private void addOnlineUserToCache(OnlineUser onlineUserDO){
        cacheManager.addOnlineUser(onlineUserDO);
    }

     /*
     * onlineuserdo加载数据库
     * @param onlineUserDO
     */
    private void addOnlineUserToDb(OnlineUser onlineUserDO)throws ServiceRuntimeException{
        saveOnlineUser(onlineUserDO);
    }

    /*
    * 缓存中踢出在线用户
    * @param user
    */
    private void kickOutOnlineUserFromCache(User user){
        cacheManager.deleteOnlineUser(user);
    }
    /**
     * @Description: 缓存中踢出过期token用户
     * @Param: [tokenId]
     * @return: void
     */
    public void kickOutExpiredOnlineUserFromCache(String tokenId){
        // Removes only the cache entry for the token; kickOutOnlineUser(String) pairs it with the
        // table removal.
        cacheManager.deleteOnlineUser(tokenId);
    }

    /**
     * Removes rows from the table only, with nothing evicted from the cache, so cached entries for
     * those tokens are still returned by getOnlineUser, which checks the cache first.
     */
    @Override
    public void kickOutAllExpiredOnlineUserFromDb(final Date expiredTime) throws ServiceRuntimeException {
        removeAllExpiredOnlineUser(expiredTime);
    }

    /*
    * 数据库中踢出在线用户
    * @param user
    */
    private void kickOutOnlineUserFromDb(User user)throws ServiceRuntimeException{
        removeOnlineUser(user);
    }
    /*
    * 数据库中踢出在线用户
    * @param tokenId
    */
    private void kickOutOnlineUserFromDb(String tokenId)throws ServiceRuntimeException{
        removeOnlineUser(tokenId);
    }

    /**
    * 批量删除过期在线用户
    * @param expiredTime
    * @throws ServiceRuntimeException
    */
    private void removeAllExpiredOnlineUser(Date expiredTime) throws ServiceRuntimeException{
        try{
            onlineUserMapper.removeAllExpiredOnlineUser(expiredTime);
        }catch(DataAccessException e){
            throw new ServiceRuntimeException("database error",e);
        }
    }


    /*
    * 获得在线用户（数据库）
    * @param loginName
    * @param channelId
    * @return
    */
    private OnlineUser getOnlineUserFromDb(String loginName, String channelId)throws ServiceRuntimeException{
        return queryOnlineUser(loginName, channelId);
    }

    /**
     * Passes an empty probe OnlineUser, so the result is whatever the mapper returns with no
     * criteria set; exceptions are not translated.
     */
    public List<OnlineUser> queryOnlineUserList() {
        return onlineUserMapper.selectByKey(new OnlineUser());
    }

    public void setCacheService(CacheService cacheService){
        this.cacheManager = cacheService;
    }

    public void setTaskExecutor(TaskExecutor taskExecutor){
        this.taskExecutor = taskExecutor;
    }

    /**
     * Unlike the other queries, any RuntimeException is wrapped here, not only
     * DataAccessException.
     */
    public OnlineUser queryOnline(OnlineUser onlineUserDO) throws ServiceRuntimeException{
        //从DB取在线用户数据
        try{
            return onlineUserMapper.queryOnline(onlineUserDO);
        }catch(RuntimeException e){
            throw new ServiceRuntimeException("从DB取在线用户数据时出错",e);
        }
    }

    /**
     * Counts first to size a new Pagination, copies only the page size and current page from the
     * incoming object, then fetches that page's rows into the new object, which is returned; the
     * incoming object is left unchanged. Example: 45 matching rows, page size 10 and current page
     * 3 give a Pagination built from (45, 10) on page 3 holding the mapper's rows for that page.
     * The count and the page query are separate calls.
     */
    public Pagination<OnlineUser> findPage(Pagination<OnlineUser> page, OnlineUser online) {
        OnlineUserExample example = new OnlineUserExample();
        Pagination<OnlineUser> pagen = new Pagination<OnlineUser>(count(online),page.getPageSize());
        pagen.setCurrentPage(page.getCurrentPage());
        page = pagen;
        example.setPage(page);//分页属性
        example.setOnlineUser(online);
        List<OnlineUser> LoginTraces = onlineUserMapper.selectPageByExample(example);
        page.setContent(LoginTraces);
        return page;
    }

    /**
     * Uses the same filter object as findPage, so the total and the page rows are selected on the
     * same criteria.
     */
    public int count(OnlineUser loginTrace) {
        OnlineUserExample example = new OnlineUserExample();
        example.setOnlineUser(loginTrace);//条件
        return onlineUserMapper.countByExample(example);
    }

    /**
     * Overwrites both the login and logout times with the current time before the insert, so any
     * values the caller set are lost; the two Date objects are created separately.
     */
    public void save(OnlineUser online) {
        online.setLoginTime(new Date());
        online.setLogoutTime(new Date());
        onlineUserMapper.insert(online);
    }

    public void update(OnlineUser loginTrace) {
        onlineUserMapper.updateByPrimaryKey(loginTrace);
    }


    /**
     * A null id does nothing and raises no error.
     */
    public void delete(Long id) {
        if (id !=null) {
            onlineUserMapper.deleteByPrimaryKey(id);
        }
    }

    public OnlineUser findOne(Long id) {
        return  onlineUserMapper.selectByPrimaryKey(id);
    }
}
