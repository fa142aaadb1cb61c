/*
 * Takes up to 500 rows of mid-table data from an external source system and either saves them then
 * runs business sync, or runs business sync without saving. Both public entry points validate
 * input the same way, set each row's is_delete flag, then share doSyncMidTableData. That method
 * fills in a batch number if none is given, validates and converts the rows into mid-table
 * objects, and turns the sync counts into an ApiResponse. Whether rows are saved first depends on
 * the is.save.midtable.data setting.
 */
package kd.hdtc.hrdi.mservice;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.util.CollectionUtils;
import kd.hdtc.hrdbs.common.util.StringUtils;
import kd.hdtc.hrdi.business.common.ServiceFactory;
import kd.hdtc.hrdi.business.domain.adaptor.IBizSyncDomainService;
import kd.hdtc.hrdi.business.domain.adaptor.bo.BizDataSyncResultBo;
import kd.hdtc.hrdi.business.domain.config.IHRDIBaseConfigDomainService;
import kd.hdtc.hrdi.business.domain.intgovern.IIntSourceSysDomainService;
import kd.hdtc.hrdi.business.domain.middle.IMidTableDomainService;
import kd.hdtc.hrdi.common.enums.SynTypeEnum;
import kd.sdk.hdtc.hrdbs.model.ApiResponse;

/**
 * @desc: 中间表同步接口
 */
public class IntMidTableServiceImpl implements IIntMidTableService {

    private static final Log LOG = LogFactory.getLog(IntMidTableServiceImpl.class);

    private final IMidTableDomainService midTableDomainService
            = ServiceFactory.getService(IMidTableDomainService.class);
    private final IBizSyncDomainService bizSyncDomainService
            = ServiceFactory.getService(IBizSyncDomainService.class);
    private final IHRDIBaseConfigDomainService configDomainService
            = ServiceFactory.getService(IHRDIBaseConfigDomainService.class);

    /**
     * Upper bound checked in paramValidate; must stay in step with the message text in
     * SYNC_DATA_MAX_COUNT_ERROR, which also states 500.
     */
    private final int SYNC_DATA_MAX_COUNT = 500;
    private final IIntSourceSysDomainService iIntSourceSysDomainService
            = ServiceFactory.getService(IIntSourceSysDomainService.class);
    private final String SYNC_DATA_EMPTY_ERROR = ResManager.loadKDString("集成的数据不能为空。",
            "IntMidTableServiceImpl_3", "hdtc-hrdi-mservice", new Object[0]);
    private final String SYNC_DATA_MAX_COUNT_ERROR = ResManager.loadKDString("数据同步集成，每次最多支持500条。",
            "IntMidTableServiceImpl_0", "hdtc-hrdi-mservice", new Object[0]);
    private final String SOURCE_SYSTEM_NOT_EXIST_ERROR = ResManager.loadKDString("不存在编码为“%s”的外部系统。",
            "IntMidTableServiceImpl_2", "hdtc-hrdi-mservice", new Object[0]);
    private final String TRANSFER_ERROR = ResManager.loadKDString("数据转中间表对象失败。",
            "IntMidTableServiceImpl_4", "hdtc-hrdi-mservice", new Object[0]);

    @Override
    public ApiResponse syncMidTableData(String tableNumber, String batchNumber, String sourceSys, List<Map<String, Object>> data) {
        String errorMsg = paramValidate(sourceSys, data);
        if (StringUtils.isNotEmpty(errorMsg)) {
            // The first argument is the row count as text, giving "0" when data is null.
            return ApiResponse.failed(String.valueOf(data == null ? 0 : data.size()), errorMsg);
        }
        // Mutates the caller's maps in place before conversion, so the flag is part of every row
        // passed on.
        deleteParamHandle(data, false);
        return doSyncMidTableData(tableNumber, batchNumber, sourceSys, data);
    }

    @Override
    public ApiResponse deleteMidTableData(String tableNumber, String batchNumber, String sourceSys, List<Map<String, Object>> data) {
        String errorMsg = paramValidate(sourceSys, data);
        if (StringUtils.isNotEmpty(errorMsg)) {
            return ApiResponse.failed(String.valueOf(data == null ? 0 : data.size()), errorMsg);
        }
        // Same flow as a sync, but every row is forced to is_delete true, so deletion is signalled
        // to the domain layer through this flag.
        deleteParamHandle(data, true);
        return doSyncMidTableData(tableNumber, batchNumber, sourceSys, data);
    }

    /**
     * 删除数据-入参处理
     * 设置是否删除中间表对象的删除标识
     */
    private void deleteParamHandle(List<Map<String, Object>> data, boolean defaultDelete) {
        data.forEach(param -> {
            if (!defaultDelete) {
                // On the sync path an is_delete already sent by the caller is kept, so a row can
                // still request deletion; missing flags become false.
                param.putIfAbsent("is_delete", defaultDelete);
            } else {
                // On the delete path any caller value is overwritten with true.
                param.put("is_delete", defaultDelete);
            }
        });
    }

    /**
     * 同步中间表
     */
    private ApiResponse doSyncMidTableData(String tableNumber, String batchNumber, String sourceSys, List<Map<String, Object>> data) {
        // Fixed to true here, so isSaveMidTable always reads the configuration rather than taking
        // its asynchronous branch.
        Boolean isSync = true;
        // 1. 取批次号
        if (StringUtils.isEmpty(batchNumber)) {
            batchNumber = createBatchNumber();
        }
        // 2. 中间表数据校验
        midTableDomainService.syncMidTableValidate(tableNumber, data);

        // 3. 数据转换成中间表对象
        DynamicObject[] midTableDyns = midTableDomainService.transferMidTableDyn(tableNumber, batchNumber, sourceSys, data);
        // A null conversion result is reported as a failure for the whole input, with the input
        // size as the count.
        if (midTableDyns == null) {
            LOG.error("data transfer to MidTableDyn error.");
            return ApiResponse.failed(String.valueOf(data.size()), TRANSFER_ERROR);
        }

        // 4. 保存中间表 或 执行业务同步
        BizDataSyncResultBo resultBo;
        boolean saveMidTable = isSaveMidTable(isSync);
        if (saveMidTable) {
            // 4.1 保存中间表
            midTableDomainService.saveMidTableData(midTableDyns);
            // Ids are collected only after saveMidTableData, so the list reflects the saved
            // objects; the save must come first.
            List<Long> midTableIdList = Arrays.stream(midTableDyns).map(dyn -> dyn.getLong("id")).collect(Collectors.toList());
            // 4.2 中间表对象异步或同步执行业务同步
            resultBo = bizSyncDomainService.bizSync(tableNumber, batchNumber, midTableIdList, midTableDyns, SynTypeEnum.NEW.getCode());
        } else {
            resultBo = bizSyncDomainService.bizSyncWithNoSaveMidTable(tableNumber, batchNumber, midTableDyns, SynTypeEnum.NEW.getCode());
        }

        // 5. 结果处理
        if (resultBo.getFailCount() == 0) {
            // Success reports the number of input rows, not a count from resultBo.
            return ApiResponse.success(String.valueOf(data.size()));
        }
        // Any failure returns the fail count, the success count and the per-item error map from
        // the sync result.
        return ApiResponse.failed(String.valueOf(resultBo.getFailCount()), String.valueOf(resultBo.getSuccessCount()),
                resultBo.getErrorMap());
    }

    /**
     * 集成入口参数check
     *
     * @param sourceSys 数据来源系统标识
     * @param data      中间表数据（最多500条）
     * @return 入参校验信息
     */
    private String paramValidate(String sourceSys, List<Map<String, Object>> data) {
        // Checks run in order empty, size, source system; for example 501 rows stop at the size
        // check and the source system is never queried.
        if (CollectionUtils.isEmpty(data)) {
            LOG.error("syncMidTableData error:" + SYNC_DATA_EMPTY_ERROR);
            return SYNC_DATA_EMPTY_ERROR;
        }

        if (data.size() > SYNC_DATA_MAX_COUNT) {
            LOG.error("syncMidTableData error:" + SYNC_DATA_MAX_COUNT_ERROR);
            return SYNC_DATA_MAX_COUNT_ERROR;
        }

        if (!isSourceSysExist(sourceSys)) {
            String sourceSysErrorInfo = String.format(Locale.ROOT, SOURCE_SYSTEM_NOT_EXIST_ERROR, sourceSys);
            LOG.error("hrdisourcesys is not exist error:" + sourceSysErrorInfo);
            return sourceSysErrorInfo;
        }
        return null;
    }

    private boolean isSourceSysExist(String sourceSys) {
        return iIntSourceSysDomainService.queryByNumber(sourceSys) != null;
    }

    /**
     * 同步是否需要缓存中间表
     */
    private boolean isSaveMidTable(Boolean isSync) {
        // 异步集成,直接缓存中间表
        if (!isSync) {
            return true;
        }

        // Saving is switched off only when the setting is exactly "0"; a missing setting (null) or
        // any other value keeps saving on.
        String saveMidTable = configDomainService.queryBaseConfigValueByNumber("is.save.midtable.data");
        return !"0".equals(saveMidTable);
    }

    /**
     * 生成批次号
     */
    private String createBatchNumber() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        try {
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            // The result is a 17-digit timestamp followed by a number from 0 to 9998 with no
            // padding, so its length varies between 18 and 21 characters.
            return dateFormat.format(new Date()) + secureRandom.nextInt(9999);
        } catch (NoSuchAlgorithmException exception) {
            LOG.error(exception);
            // Without the random generator the batch number is the timestamp alone, so two calls
            // in the same millisecond produce the same value.
            return dateFormat.format(new Date());
        }

    }
}
