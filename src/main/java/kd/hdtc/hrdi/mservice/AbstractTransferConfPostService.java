/*
 * Base for the post-import hooks that run after entity data is transferred, giving each subclass
 * one fixed flow in postSync. An empty id map returns an untouched result, then checkEntity can
 * reject the entity with a message, then the map's keys are gathered as Long ids and handed to
 * doSync. doSync reports by mutating the shared HRMServiceResult, and any exception it throws is
 * turned into a failed result carrying the throwable text.
 */
package kd.hdtc.hrdi.mservice;

import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.util.CollectionUtils;
import kd.hdtc.hrdbs.common.util.StringUtils;
import kd.hdtc.hrdbs.common.util.ThrowableUtils;
import kd.hr.hbp.business.init.ITransferConfPostMicroService;
import kd.hr.hbp.common.mservice.HRMServiceResult;

/**
 * 导入服务的后处理抽象类
 */
public abstract class AbstractTransferConfPostService implements ITransferConfPostMicroService {

    private static final Log LOG = LogFactory.getLog(AbstractTransferConfPostService.class);

    @Override
    public HRMServiceResult postSync(String entityNumber, Map<Object, String> entityDataIdVsNumMap) {
        LOG.info("postSync param, entityNumber:{}, entityDataIdVsNumMap:{}", entityNumber, entityDataIdVsNumMap);
        HRMServiceResult serviceResult = new HRMServiceResult();
        // Returns before checkEntity, so even an unexpected entity number is not reported when
        // there is nothing to process.
        if (CollectionUtils.isEmpty(entityDataIdVsNumMap)) {
            return serviceResult;
        }

        String msg = checkEntity(entityNumber);
        if (StringUtils.isNotEmpty(msg)) {
            serviceResult.setSuccess(false);
            serviceResult.setMessage(msg);
            return serviceResult;
        }

        Set<Long> pkIdSet = Sets.newHashSetWithExpectedSize(entityDataIdVsNumMap.size());
        // Only the keys are used and each must be a Long; this cast runs outside the try below, so
        // another key type propagates instead of becoming a failed result.
        entityDataIdVsNumMap.forEach((id, number) -> pkIdSet.add((Long) id));

        try {
            doSync(serviceResult, pkIdSet);
        } catch (Exception exception) {
            String errorMsg = ThrowableUtils.toString(exception);
            serviceResult.setSuccess(false);
            serviceResult.setMessage(errorMsg);
            LOG.error(errorMsg);
        }

        return serviceResult;
    }

    /**
     * The default accepts every entity; a non-empty return value marks the result failed and skips
     * doSync.
     */
    protected String checkEntity(String entityNumber) {
        return null;
    }

    protected void doSync(HRMServiceResult serviceResult, Set<Long> pkIdSet) {
    }
}
